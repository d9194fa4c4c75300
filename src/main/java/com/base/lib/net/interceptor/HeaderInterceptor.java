/*
 * Adds app identification headers to every request and, when the request carried Cache-Control
 * directives, rewrites the response's caching headers. getRequestHeader builds the header map
 * fresh for each call, reading the first-open time from SpUtil, and intercept copies it onto the
 * request before proceeding down the chain.
 */
package com.base.lib.net.interceptor;

import android.text.TextUtils;

import com.base.lib.utils.SpUtil;
import com.base.lib.utils.TimeUtils;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

    public HeaderInterceptor() {
    }

    public HashMap<String, Object> getRequestHeader() {
        HashMap<String, Object> header = new HashMap<>();
        int day = SpUtil.getInstance().getInt("day", 0);
        header.put("packagename", "color.by.number.coloring.paint.puzzle.pixel.art.drawing.painting.games.kids.adults.fun.pictures");
        header.put("appversion", "2.9.6");
        long firstDate = SpUtil.getInstance().getLong("first_open_time", Long.valueOf(0L));

        // Days since first open, offset by one, e.g. if differentDays gives 0 on the first-open
        // day the header is 1. With no stored time the start date is epoch 0.
        header.put("day", (TimeUtils.differentDays(new Date(firstDate), new Date(TimeUtils.getNowMills())) + 1));
        return header;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder newBuilder = chain.request().newBuilder();
        HashMap<String, Object> header = getRequestHeader();
        if (header != null) {
            for (Map.Entry<String, Object> objectEntry : header.entrySet()) {
                String keyName = objectEntry.getKey();
                // Values are turned into strings, so the Integer day becomes plain digits like
                // "3". addHeader appends rather than replaces a same-named header already on the
                // request.
                String keyValue = objectEntry.getValue().toString();
                newBuilder.addHeader(keyName, keyValue);
            }
        }
        Request request = newBuilder.build();
        Response response = chain.proceed(request);
        Response.Builder builder = response.newBuilder();
        // OkHttp gives an empty CacheControl, not null, when the request has no directives; its
        // toString is then empty and the rewrite is skipped.
        CacheControl cacheControl = request.cacheControl();
        if (!TextUtils.isEmpty(cacheControl.toString())) {
            String cacheControlValue = "public, max-age=" + cacheControl.maxAgeSeconds();
            builder.removeHeader("Pragma").removeHeader("Cache-Control").header("Cache-Control", cacheControlValue);
        }
        return builder.build();
    }
}
