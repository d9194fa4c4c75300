// Stands in for AppLovin's internal logger (com.applovin.impl.sdk.x, minified; x_2 is the decompiler's name), as
// the unused StringHelper methods call it: f and g log a tag and a message.
package com.applovin.impl.sdk;

import android.util.Log;

public class x_2 {
    public void f(String tag, String message) {
        Log.d(tag, message);
    }

    public void g(String tag, String message) {
        Log.i(tag, message);
    }
}
