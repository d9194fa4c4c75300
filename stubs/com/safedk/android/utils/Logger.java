// Stands in for SafeDK's logger (com.safedk.android.utils.Logger), which the SafeDK build plugin put into the app's
// calls; SafeDK is not public. Logger.d goes to android.util.Log.d, the tag being the text before the first '|'.
package com.safedk.android.utils;

import android.util.Log;

public class Logger {
    public static void d(String message) {
        int bar = message.indexOf('|');
        Log.d(bar > 0 ? message.substring(0, bar) : "SafeDK", bar > 0 ? message.substring(bar + 1) : message);
    }
}
