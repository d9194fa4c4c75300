package com.base.lib.utils;

import android.util.Base64;

/**
 * Base64 encoding.
 */
public class BASE64Util {

    /** The bytes as Base64 text; flags as in android.util.Base64 (e.g. NO_WRAP). */
    public static String encryptBASE64(byte[] data, int flags) {
        // DEFAULT flags break lines at 76 characters and end with a newline.
        return Base64.encodeToString(data, flags);
    }
}
