/*
 * Holds one achievement row: its id, a status code and a numeric value.
 */
package com.base.lib.api.bean;

public class AchievementResponse {

    public int achieveId;

    public int status;

    public int value;
}
