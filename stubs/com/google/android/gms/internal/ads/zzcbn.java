// Stands in for a Google Mobile Ads internal logger (com.google.android.gms.internal.ads.zzcbn), as the unused
// StringHelper.logRemoteError calls it: zzh(message, throwable) logs an error.
package com.google.android.gms.internal.ads;

import android.util.Log;

public class zzcbn {
    public static void zzh(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }
}
