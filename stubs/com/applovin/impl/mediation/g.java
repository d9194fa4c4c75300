// Stands in for AppLovin's internal mediation wrapper (com.applovin.impl.mediation.g, minified), as the unused
// StringHelper and app/mediation/task/MediationTask call it: d(g) gives its label, w(g, placement, callback) has nothing to mediate here.
package com.applovin.impl.mediation;

public class g {
    public static String d(g wrapper) {
        return String.valueOf(wrapper);
    }

    public static void w(g wrapper, String placement, Runnable callback) {
    }
}
