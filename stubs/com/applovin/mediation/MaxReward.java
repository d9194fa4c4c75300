// Stands in for AppLovin MAX's reward (com.applovin.mediation.MaxReward); the code only prints it.
package com.applovin.mediation;

public interface MaxReward {
}
