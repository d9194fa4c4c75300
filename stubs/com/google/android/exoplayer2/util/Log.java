// Stands in for ExoPlayer's logger (com.google.android.exoplayer2.util.Log), as the unused StringHelper methods call
// it; ExoPlayer comes with the ad SDKs and is not served from Maven Central.
package com.google.android.exoplayer2.util;

public final class Log {
    public static void w(String tag, String message) {
        android.util.Log.w(tag, message);
    }
}
