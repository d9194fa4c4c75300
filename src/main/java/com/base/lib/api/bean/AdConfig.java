/*
 * Holds one ad entry: its id, a status string and a raw config string.
 */
package com.base.lib.api.bean;

public class AdConfig {

    public String ad_id;

    public String status;

    public String config;

}
