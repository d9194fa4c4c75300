/*
 * Hashes text with MessageDigest and hex-encodes it through Md5Util.hex. digest is shared with
 * Md5Util.md5.
 */
package com.base.lib.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digests.
 */
public class EncryptUtils {

    /** SHA-1 of the UTF-8 bytes as lower-case hex. */
    public static String string2Sha1(String text) {
        return Md5Util.hex(digest("SHA-1", text));
    }

    static byte[] digest(String algorithm, String text) {
        try {
            // String.valueOf makes null text hash as the four characters "null". Every Java
            // platform must provide SHA-1 and MD5, so the catch is not expected to run.
            return MessageDigest.getInstance(algorithm).digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
