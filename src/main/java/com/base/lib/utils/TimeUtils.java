package com.base.lib.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time helpers; strings use "yyyy-MM-dd HH:mm:ss" unless a format is given.
 */
public class TimeUtils {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";
    /**
     * A fixed 24 hours; days with a daylight-saving change are 23 or 25 hours long.
     */
    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

    /**
     * SimpleDateFormat is not thread-safe, so every caller gets its own instance.
     */
    private static SimpleDateFormat defaultFormat() {
        return new SimpleDateFormat(DEFAULT_PATTERN, Locale.getDefault());
    }

    public static long getNowMills() {
        return System.currentTimeMillis();
    }

    public static Date getNowDate() {
        return new Date();
    }

    public static String getNowString() {
        return millis2String(getNowMills(), defaultFormat());
    }

    public static String getNowString(SimpleDateFormat format) {
        return millis2String(getNowMills(), format);
    }

    public static String millis2String(long millis, SimpleDateFormat format) {
        return format.format(new Date(millis));
    }

    public static Date millis2Date(long millis) {
        return new Date(millis);
    }

    public static String date2String(Date date) {
        return defaultFormat().format(date);
    }

    /** Null when the text does not parse. */
    public static Date string2Date(String time) {
        try {
            return defaultFormat().parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    /** The same time one day earlier, in the default format. */
    public static String getPreDayString(String time) {
        Date date = string2Date(time);
        if (date == null) {
            // Text that does not parse is returned unchanged.
            return time;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Calendar keeps the wall-clock time across a daylight-saving change, which subtracting 24
        // hours would not.
        c.add(Calendar.DAY_OF_MONTH, -1);
        return date2String(c.getTime());
    }

    /** Calendar days from date1 to date2 (0 on the same day, 1 for the next day). */
    public static int differentDays(Date date1, Date date2) {
        // Adding half a day before dividing rounds, so a 23-hour day gives (82.8M + 43.2M) / 86.4M
        // = 1 and still counts as one day.
        return (int) ((startOfDay(date2.getTime()) - startOfDay(date1.getTime()) + DAY_MILLIS / 2) / DAY_MILLIS);
    }

    private static long startOfDay(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    public static boolean isToday(long millis) {
        return startOfDay(millis) == startOfDay(getNowMills());
    }

    /** Day of the week, Monday = 1 ... Sunday = 7. */
    public static int getDayOfWeek(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Calendar numbers SUNDAY = 1 through SATURDAY = 7. Minus one makes Monday 1 and Sunday 0,
        // which becomes 7.
        int day = c.get(Calendar.DAY_OF_WEEK) - 1;
        return day == 0 ? 7 : day;
    }

    /** Milliseconds from the given time to the next midnight. */
    public static long getNextDayTimeDifference(long millis) {
        // At 22:30 this returns 5,400,000 ms, 90 minutes.
        return startOfDay(millis) + DAY_MILLIS - millis;
    }

    /** Milliseconds from the given time to the start of the next Friday. */
    public static long getDistanceFridayDifference(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(startOfDay(millis));
        // The loop starts from tomorrow, so on a Friday it gives next week's Friday: always 1 to 7
        // days ahead.
        do {
            c.add(Calendar.DAY_OF_MONTH, 1);
        } while (c.get(Calendar.DAY_OF_WEEK) != Calendar.FRIDAY);
        return c.getTimeInMillis() - millis;
    }

    /** Seconds as "HH:mm:ss". */
    public static String secondToTime(long seconds) {
        // Negative input shows as 00:00:00. Hours do not wrap at 24: 90061 gives "25:01:01".
        // Locale.US keeps ASCII digits.
        if (seconds < 0) {
            seconds = 0;
        }
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
