/*
 * Writes a debug log line made of the message, a dash and the current time string.
 */
package com.base.lib.utils;

import android.util.Log;

import app.helper.text.StringHelper;

public class TimestampLogUtil {
    public static void log(String message) {
        Log.d("TimestampLogUtil", StringHelper.newBuilderTwoStrings(message, "-").append(TimeUtils.getNowString()).toString());
    }
}
