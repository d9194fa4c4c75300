/*
 * Gives the app general key-value storage through a lazily created singleton over MMKV's default
 * instance, with typed getters that fall back to false, 0, an empty string or an empty byte array.
 * On first construction MMKV is initialised at the path from FileUtil if no root directory exists
 * yet, so whichever of this class and SpAbTestUtil is built first performs that setup. Timed
 * strings work as in SpAbTestUtil: an _endTs companion key holds the expiry that
 * getStringByValidTime checks.
 */
package com.base.lib.utils;

import app.helper.text.StringHelper;

import com.tencent.mmkv.MMKVLogLevel;

import com.base.lib.base.BaseApplication;
import com.tencent.mmkv.MMKV;

public class SpUtil {
    private MMKV kv;
    private static SpUtil sInstance;

    public static SpUtil getInstance(){
        if (sInstance == null){
            synchronized (SpUtil.class){
                if (sInstance == null){
                    sInstance = new SpUtil();
                }
            }
        }
        return sInstance;
    }

    private SpUtil() {
        if (MMKV.getRootDir() == null){
            MMKV.initialize(BaseApplication.getContext(), FileUtil.getMmkvPath(BaseApplication.getContext()), null, MMKVLogLevel.LevelInfo);
        }
        // The default instance is a different store from abtest_cache, so the same key name can
        // hold different values in the two classes.
        kv = MMKV.defaultMMKV();
    }

    public boolean contains(String key) {
        return kv.contains(key);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public byte[] getBytes(String key) {
        return kv.decodeBytes(key, new byte[]{});
    }

    public float getFloat(String key) {
        return getFloat(key, 0f);
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public long getLong(String key) {
        return getLong(key, 0L);
    }

    public String getString(String key) {
        return getString(key, "");
    }

    /**
     * Reads expire lazily: nothing is deleted until this method is called after the end time. A
     * string saved with the two-argument putString has no end time, reads as expired, and is
     * removed here.
     */
    public String getStringByValidTime(String key){
        String validKey = StringHelper.concatStrings(key, "_endTs");
        long endTs = getLong(validKey, 0L);
        if (TimeUtils.getNowMills() > endTs){
            remove(validKey);
            remove(key);
            return "";
        }
        return getString(key);
    }

    public boolean has(String key) {
        return kv.contains(key);
    }

    public void putBoolean(String key, boolean value) {
        kv.putBoolean(key, value);
    }

    public void putBytes(String key, byte[] value) {
        kv.encode(key, value);
    }

    public void putFloat(String key, float value) {
        kv.putFloat(key, value);
    }

    public void putInt(String key, int value) {
        kv.putInt(key, value);
    }

    public void putLong(String key, long value) {
        kv.putLong(key, value);
    }

    public void putString(String key, String value) {
        kv.putString(key, value);
    }

    public void remove(String key) {
        kv.remove(key);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return kv.getBoolean(key, defaultValue);
    }

    public float getFloat(String key, Float defaultValue) {
        return kv.getFloat(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return kv.getInt(key, defaultValue);
    }

    public long getLong(String key, Long defaultValue) {
        return kv.getLong(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return kv.getString(key, defaultValue);
    }

    /**
     * 保存string值，并给出有效时长
     * @param key 不同功能保存string的key不能相同
     * @param value string值
     * @param validTimeMill 有效时间(毫秒)
     */
    public void putString(String key, String value, long validTimeMill){
        // The end time is absolute, now plus validTimeMill, for example 1000 + 60000 = 61000. Two
        // features that share a key would overwrite each other's value and expiry.
        kv.putLong(StringHelper.concatStrings(key, "_endTs"), TimeUtils.getNowMills() + validTimeMill);
        kv.putString(key, value);
    }
}
