// Stands in for ironSource's entry point (com.ironsource.mediationsdk.IronSource); only its ad-unit names are used
// (by the decompiled mediation/util/AdUnitMapKt).
package com.ironsource.mediationsdk;

public class IronSource {
    public enum AD_UNIT {
        REWARDED_VIDEO, INTERSTITIAL, BANNER, OFFERWALL, NATIVE_AD
    }
}
