/*
 * Holds two lists of WeeklyPrize entries, one named weekly and one named online.
 */
package com.base.lib.api.bean;

import java.util.List;

public class PrizeResponse {
    public List<WeeklyPrize> weekly;
    public List<WeeklyPrize> online;
}
