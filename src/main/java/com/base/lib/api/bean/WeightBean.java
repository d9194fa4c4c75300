package com.base.lib.api.bean;

import java.io.Serializable;

/**
 * Serializable base class holding an integer weight, extended by Prize.
 */
public class WeightBean implements Serializable {
    public int weight;
}
