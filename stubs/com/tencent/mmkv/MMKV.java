/*
 * Stand-in for Tencent's MMKV (com.tencent:mmkv): its store lives in a native library built for Android devices only,
 * which cannot load on the JVM that runs the app here. This replacement keeps each MMKV instance in the platform's
 * SharedPreferences file "mmkv_<id>", with the members the app calls.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

public class MMKV {

    /** Loads the native library; nothing to load here. */
    public interface LibLoader {
        void loadLibrary(String libName);
    }

    private static Context context;
    private static String rootDir;

    private final String id;

    private MMKV(String id) {
        this.id = id;
    }

    /** Looked up on each use, so an instance follows the context of the latest initialize. */
    private SharedPreferences prefs() {
        return context.getSharedPreferences("mmkv_" + id, Context.MODE_PRIVATE);
    }

    /**
     * The loader and log level are ignored and root is only echoed back, while real MMKV loads its
     * native library and keeps its files under root.
     */
    public static String initialize(Context ctx, String root, LibLoader loader, MMKVLogLevel logLevel) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        rootDir = root;
        return rootDir;
    }

    public static String getRootDir() {
        return rootDir;
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID("mmkv.default");
    }

    public static MMKV mmkvWithID(String mmapID) {
        if (context == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return new MMKV(mmapID);
    }

    public boolean contains(String key) {
        return prefs().contains(key);
    }

    public boolean encode(String key, byte[] value) {
        prefs().edit().putString(key, value == null ? null : Base64.encodeToString(value, Base64.NO_WRAP)).apply();
        return true;
    }

    public byte[] decodeBytes(String key, byte[] defaultValue) {
        String s = prefs().getString(key, null);
        return s == null ? defaultValue : Base64.decode(s, Base64.NO_WRAP);
    }

    /**
     * Real MMKV returns itself as the editor; this stub returns a fresh editor that has already
     * been applied.
     */
    public SharedPreferences.Editor putBoolean(String key, boolean value) {
        return apply(prefs().edit().putBoolean(key, value));
    }

    public SharedPreferences.Editor putFloat(String key, float value) {
        return apply(prefs().edit().putFloat(key, value));
    }

    public SharedPreferences.Editor putInt(String key, int value) {
        return apply(prefs().edit().putInt(key, value));
    }

    public SharedPreferences.Editor putLong(String key, long value) {
        return apply(prefs().edit().putLong(key, value));
    }

    public SharedPreferences.Editor putString(String key, String value) {
        return apply(prefs().edit().putString(key, value));
    }

    public SharedPreferences.Editor remove(String key) {
        return apply(prefs().edit().remove(key));
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public float getFloat(String key, float defaultValue) {
        return prefs().getFloat(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return prefs().getLong(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    private static SharedPreferences.Editor apply(SharedPreferences.Editor editor) {
        editor.apply();
        return editor;
    }
}
