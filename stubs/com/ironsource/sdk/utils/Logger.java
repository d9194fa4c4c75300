// Stands in for ironSource's logger (com.ironsource.sdk.utils.Logger), as the unused StringHelper calls it.
package com.ironsource.sdk.utils;

import android.util.Log;

public class Logger {
    public static void i(String tag, String message) {
        Log.i(tag, message);
    }
}
