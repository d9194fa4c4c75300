/*
 * Holds the benefit reply's amount and tips counts.
 */
package com.base.lib.api.bean;

/**
 * account/benefit
 */
public class BenefitBean {

    public int amount;

    public int tips;
}
