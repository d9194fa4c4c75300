// Stands in for ironSource's global-data ad-unit names (com.ironsource.environment.globaldata.a.a, minified; a_2 is
// the decompiler's name), as the decompiled mediation/util/AdUnitMapKt returns them.
package com.ironsource.environment.globaldata.a;

public enum a_2 {
    REWARDED_VIDEO, INTERSTITIAL, BANNER, OFFERWALL, NATIVE_AD
}
