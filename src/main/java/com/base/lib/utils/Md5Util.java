package com.base.lib.utils;

/**
 * MD5 names for cache keys and files.
 */
public class Md5Util {

    /** MD5 of the UTF-8 bytes as lower-case hex. */
    public static String md5(String text) {
        return hex(EncryptUtils.digest("MD5", text));
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // High nibble first. The & 0xF drops sign extension of negative bytes, so -1 becomes
            // "ff" and not a negative digit.
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }
}
