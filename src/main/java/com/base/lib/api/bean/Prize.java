/*
 * Prize entry that adds a reward amount to the weight it inherits.
 */
package com.base.lib.api.bean;

public class Prize extends WeightBean {
    public int reward;
}
