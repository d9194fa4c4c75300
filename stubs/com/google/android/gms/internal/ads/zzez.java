// Stands in for a Google Mobile Ads internal logger (com.google.android.gms.internal.ads.zzez), as the unused
// StringHelper methods call it: zzf(tag, message) warns.
package com.google.android.gms.internal.ads;

import android.util.Log;

public class zzez {
    public static void zzf(String tag, String message) {
        Log.w(tag, message);
    }
}
