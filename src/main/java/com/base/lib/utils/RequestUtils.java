/*
 * Builds a new mutable map on each call, with BaseApplication.uuid, the platform, the country and
 * the current time in milliseconds, read when called, so callers can add their own keys.
 */
package com.base.lib.utils;

import com.base.lib.base.BaseApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Parameters every login request carries.
 */
public class RequestUtils {

    public static Map<String, Object> getRequestMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("uuid", BaseApplication.uuid);
        map.put("os", "android");
        map.put("country", BaseApplication.deviceCountryCode);
        map.put("ts", TimeUtils.getNowMills());
        return map;
    }
}
