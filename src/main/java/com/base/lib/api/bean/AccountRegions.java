/*
 * Holds one region record from the account regions endpoints and turns its createTs text into
 * epoch milliseconds on demand.
 */
package com.base.lib.api.bean;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class AccountRegions {

    public int gallery;
    public String path;
    public String category;
    public String name;
    public String imageId;
    public int type;
    public List<Integer> list;
    public String extra;
    public int level;
    public String createTs;


    private long daily;

    /**
     * A positive daily wins. Otherwise createTs is parsed again on every call, and the result is
     * never stored in daily.
     */
    public long getDaily() {
        if (daily > 0) {
            return daily;
        }
        // Null or empty createTs yields 0, the same value a parse failure gives.
        if (TextUtils.isEmpty(createTs)) return 0;

        // The formatter uses UTC, and 'Z' is matched only as a literal. Example:
        // "2020-01-02T03:04:05Z" is read as UTC.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date date = formatter.parse(createTs);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
