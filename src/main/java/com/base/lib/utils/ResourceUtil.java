/*
 * Reads an asset file fully into memory and decodes it as UTF-8. It logs and returns null when the
 * asset is missing or unreadable.
 */
package com.base.lib.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class ResourceUtil {

    /** The asset file as UTF-8 text, or null when it cannot be read. */
    public static String readAssets2String(Context context, String assetName) {
        try (InputStream in = context.getAssets().open(assetName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            // Decoding once, after all chunks are collected, keeps a multi-byte character intact
            // even when it straddles two 4096-byte reads.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            AppLog.e("ResourceUtil", "readAssets2String " + assetName + ": " + e.getMessage());
            return null;
        }
    }
}
