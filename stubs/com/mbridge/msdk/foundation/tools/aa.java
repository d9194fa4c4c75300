// Stands in for Mintegral's logger (com.mbridge.msdk.foundation.tools.aa, minified), as the unused StringHelper
// methods call it: a(tag, message) info, d(tag, message) error.
package com.mbridge.msdk.foundation.tools;

import android.util.Log;

public class aa {
    public static void a(String tag, String message) {
        Log.i(tag, message);
    }

    public static void d(String tag, String message) {
        Log.e(tag, message);
    }
}
