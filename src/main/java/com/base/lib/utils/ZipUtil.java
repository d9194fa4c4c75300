package com.base.lib.utils;

import android.text.TextUtils;

import net.lingala.zip4j.ZipFile;

/**
 * Zip extraction with zip4j.
 */
public class ZipUtil {

    /**
     * Extracts the zip at zipPath into destDir; the password is used only when the zip is
     * encrypted. Returns false when extraction fails.
     */
    public static boolean unCompressZip4j(String zipPath, String destDir, String zipName, String password) {
        // try-with-resources closes the ZipFile on every path.
        try (ZipFile zipFile = new ZipFile(zipPath)) {
            if (!zipFile.isValidZipFile()) {
                AppLog.e("ZipUtil", "not a zip: " + zipName);
                return false;
            }
            // Without a password, extracting an encrypted zip throws, and the method then returns
            // false.
            if (zipFile.isEncrypted() && !TextUtils.isEmpty(password)) {
                zipFile.setPassword(password.toCharArray());
            }
            zipFile.extractAll(destDir);
            return true;
        } catch (java.io.IOException e) {
            // zipName is used only in these log lines.
            AppLog.e("ZipUtil", zipName + ": " + e.getMessage());
            return false;
        }
    }
}
