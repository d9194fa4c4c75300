/*
 * Thin wrappers over android.util.Log. String.valueOf logs a null message as the text "null"
 * instead of handing null to Log.
 */
package com.base.lib.utils;

import android.util.Log;

/**
 * Logging of the app under one default tag.
 */
public class AppLog {

    private static final String TAG = "AppLog";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
