/*
 * Wraps one MMKV store with the ID abtest_cache behind a lazily created process-wide singleton,
 * with typed get and put helpers that return fixed defaults when a key is absent. The private
 * constructor initialises MMKV first if no root directory is set yet, so BaseApplication must
 * already hold a context when getInstance is first called. Strings can carry an expiry: the
 * three-argument putString writes a companion key ending in _endTs, and getStringByValidTime reads
 * it back, deleting both keys once that time has passed.
 */
package com.base.lib.utils;

import app.helper.text.StringHelper;

import com.tencent.mmkv.MMKVLogLevel;

import com.base.lib.base.BaseApplication;
import com.tencent.mmkv.MMKV;

public class SpAbTestUtil {
    private MMKV kv;
    private static SpAbTestUtil sInstance;

    public static SpAbTestUtil getInstance(){
        if (sInstance == null){
            synchronized (SpAbTestUtil.class){
                if (sInstance == null){
                    sInstance = new SpAbTestUtil();
                }
            }
        }
        return sInstance;
    }

    private SpAbTestUtil() {
        if (MMKV.getRootDir() == null){
            MMKV.initialize(BaseApplication.getContext(), FileUtil.getMmkvPath(BaseApplication.getContext()), null, MMKVLogLevel.LevelInfo);
        }
        // A named store keeps these keys in a separate file from MMKV's default instance, so they
        // cannot clash with keys written through SpUtil.
        kv = MMKV.mmkvWithID("abtest_cache");
    }

    public boolean contains(String key) {
        return kv.contains(key);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public byte[] getBytes(String key) {
        // An absent key yields an empty array rather than null, so callers can read its length
        // without a null check.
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
     * The comparison is strict, so a value is still returned at exactly its end timestamp. A key
     * that has no _endTs entry reads as 0 and counts as expired, so its value is deleted as well.
     * Example: putString("k","v",60000) at 1000 ms stores 61000; a read at 50000 returns "v", and
     * a read at 61001 removes both keys and returns "".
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
        kv.putLong(StringHelper.concatStrings(key, "_endTs"), TimeUtils.getNowMills() + validTimeMill);
        kv.putString(key, value);
    }

}
