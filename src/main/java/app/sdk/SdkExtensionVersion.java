/*
 * Returns the SDK extension version for id 1000000 on API 30 and up, and returns 0 below API 30 or
 * when the lookup throws.
 */
package app.sdk;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.ext.SdkExtensions;

import kotlin.Metadata;

@Metadata
public final class SdkExtensionVersion {
    @SuppressLint("WrongConstant")
    public static final int getSdkExtensionVersion() {
        if (Build.VERSION.SDK_INT < 30) {
            return 0;
        }
        try {
            return SdkExtensions.getExtensionVersion(1000000);
        } catch (Exception e) {
            return 0;
        }
    }
}
