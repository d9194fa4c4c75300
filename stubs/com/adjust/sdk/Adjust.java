// Stands in for the Adjust attribution SDK (com.adjust.sdk.Adjust); Adjust is not served here. It sends nothing and
// logs the session changes it is told of.
package com.adjust.sdk;

import android.util.Log;

public class Adjust {
    public static void onResume() {
        Log.d("Adjust", "onResume");
    }

    public static void onPause() {
        Log.d("Adjust", "onPause");
    }
}
