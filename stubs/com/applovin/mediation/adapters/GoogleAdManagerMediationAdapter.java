// Stands in for AppLovin's Google Ad Manager adapter (com.applovin.mediation.adapters.GoogleAdManagerMediationAdapter);
// only its log call is used (by an unused StringHelper method).
package com.applovin.mediation.adapters;

import android.util.Log;

public class GoogleAdManagerMediationAdapter {
    public void log(String message) {
        Log.d("GoogleAdManagerMediationAdapter", message);
    }
}
