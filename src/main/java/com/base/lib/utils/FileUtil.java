package com.base.lib.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * File helpers and the app's storage folders.
 */
public class FileUtil {

    /**
     * Hands back the bytes it is given: no decoding is done here, the files are read as they are.
     */
    public static byte[] decrypt(byte[] data) {
        return data;
    }

    /** The whole file, or null when it cannot be read. */
    public static byte[] fileToBytes(String path) {
        File file = new File(path);
        // A missing path or a folder gives null.
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            int n;
            // read may return fewer bytes than asked, so the loop runs until the array is full or
            // the stream ends. A file that shrank in between leaves zeros at the tail.
            while (off < data.length && (n = in.read(data, off, data.length - off)) != -1) {
                off += n;
            }
            return data;
        } catch (IOException e) {
            AppLog.e("FileUtil", "fileToBytes " + path + ": " + e.getMessage());
            return null;
        }
    }

    /** The app's external folder of the given type (e.g. Environment.DIRECTORY_PICTURES). */
    public static String getFilePath(Context context, String type) {
        File dir = context.getExternalFilesDir(type);
        // Null when external storage is unavailable; a folder of the same name under the internal
        // files dir is used then.
        if (dir == null) {
            dir = new File(context.getFilesDir(), type);
        }
        return dirPath(dir);
    }

    public static String getMmkvPath(Context context) {
        return dirPath(new File(context.getFilesDir(), "mmkv"));
    }

    /** Pictures with ids up to 200. */
    public static String getSvgFilePath(Context context) {
        return dirPath(new File(context.getFilesDir(), "svg"));
    }

    /** Pictures with ids above 200. */
    public static String getNewSvgFilePath(Context context) {
        return dirPath(new File(context.getFilesDir(), "svg2"));
    }

    public static String getStickerPath(Context context) {
        return dirPath(new File(context.getFilesDir(), "sticker"));
    }

    /**
     * Creates the folder on first use. The path is returned whether or not mkdirs succeeded.
     */
    private static String dirPath(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
