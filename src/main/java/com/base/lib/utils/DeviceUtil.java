package com.base.lib.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Device facts.
 */
public class DeviceUtil {

    /**
     * Lower-case country code of the SIM, else of the network, else of the locale.
     */
    public static String getDeviceCountryCode(Context context) {
        String code = null;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            // An empty SIM code falls back to the network code, then to the locale.
            code = tm.getSimCountryIso();
            if (TextUtils.isEmpty(code)) {
                code = tm.getNetworkCountryIso();
            }
        }
        if (TextUtils.isEmpty(code)) {
            code = Locale.getDefault().getCountry();
        }
        // Locale.US keeps lower-casing independent of the device language, e.g. the Turkish
        // dotless i.
        return code == null ? "" : code.toLowerCase(Locale.US);
    }
}
