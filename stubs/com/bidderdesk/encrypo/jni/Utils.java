// Stands in for the app maker's native key library (com.bidderdesk.encrypo.jni.Utils, a JNI library that is not to
// be had). It holds no key and encodes or decodes nothing: every method returns an empty result.
package com.bidderdesk.encrypo.jni;

public class Utils {
    public static String getZipKey() {
        return "";
    }

    public static byte[] encodeByDefRSAPubKey(byte[] data) {
        return new byte[0];
    }

    public static byte[] encodeByDefRSAPubKeyTs(byte[] data, int ts) {
        return new byte[0];
    }
}
