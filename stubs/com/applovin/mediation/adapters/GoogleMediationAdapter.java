// Stands in for AppLovin's Google AdMob adapter (com.applovin.mediation.adapters.GoogleMediationAdapter); only its
// log call is used (by an unused StringHelper method).
package com.applovin.mediation.adapters;

import android.util.Log;

public class GoogleMediationAdapter {
    public void log(String message) {
        Log.d("GoogleMediationAdapter", message);
    }
}
