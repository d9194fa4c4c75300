// Stands in for ironSource's log channels (com.ironsource.mediationsdk.logger.IronLog), as the decompiled
// mediation/util/NullCheckKt and the unused StringHelper call them.
package com.ironsource.mediationsdk.logger;

import android.util.Log;

public enum IronLog {
    API;

    public void error(String message) {
        Log.e("IronLog." + name(), message);
    }

    public void verbose(String message) {
        Log.v("IronLog." + name(), message);
    }
}
