/*
 * Plain data holder for one prize entry with its type, day, reward and resType.
 */
package com.base.lib.api.bean;

public class WeeklyPrize {

    public int type;
    public int day;
    public int reward;
    public int resType;
}
