// Stands in for the logger of AppLovin's bundled ExoPlayer (com.applovin.exoplayer2.l.q, minified; q_2 is the
// decompiler's name), as the unused StringHelper methods call it: h(tag, message) warns.
package com.applovin.exoplayer2.l;

import android.util.Log;

public class q_2 {
    public static void h(String tag, String message) {
        Log.w(tag, message);
    }
}
