package app.analytics.cache;

import com.base.lib.base.BaseApplication;
import com.base.lib.utils.Md5Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * The JSON cache of server answers: one file per key under the app's cache folder. A file holds
 * its expiry time (ms, 0 = none) on the first line and the text after it. A missing or expired
 * entry reads as "" (or the given default).
 */
public class CacheHelper {

    static File file(String key) {
        File dir = new File(BaseApplication.getContext().getCacheDir(), "json_cache");
        dir.mkdirs();
        return new File(dir, Md5Util.md5(key));
    }

    public static String getString(String key, String defaultValue) {
        File file = file(key);
        if (!file.exists()) {
            return defaultValue;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            String text = new String(bytes, 0, read, StandardCharsets.UTF_8);
            int newline = text.indexOf('\n');
            long expiry = Long.parseLong(text.substring(0, newline));
            if (expiry != 0 && System.currentTimeMillis() > expiry) {
                file.delete();
                return defaultValue;
            }
            return text.substring(newline + 1);
        } catch (IOException | RuntimeException e) {
            return defaultValue;
        }
    }

    /** Stores the text; validMillis > 0 makes it expire that long after now. */
    public static void put(String key, String value, long validMillis) {
        if (value == null) {
            remove(key);
            return;
        }
        long expiry = validMillis > 0 ? System.currentTimeMillis() + validMillis : 0;
        try (FileOutputStream out = new FileOutputStream(file(key))) {
            out.write((expiry + "\n" + value).getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
        }
    }

    public static void put(String key, String value) { put(key, value, 0); }

    /** Stores the text for validSeconds seconds. */
    public static void putStringWithExpiry(String key, String value, long validSeconds) { put(key, value, validSeconds * 1000); }

    public static String get(String key) { return getString(key, ""); }

    public static void remove(String key) {
        file(key).delete();
    }
}
