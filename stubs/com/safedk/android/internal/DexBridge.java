// Stands in for SafeDK's instrumentation bridge (com.safedk.android.internal.DexBridge): it logs which
// application class started.
package com.safedk.android.internal;

import android.util.Log;

public class DexBridge {
    public static void appClassOnCreateBefore(Object application) {
        Log.d("SafeDK", "appClassOnCreateBefore " + application.getClass().getName());
    }
}
