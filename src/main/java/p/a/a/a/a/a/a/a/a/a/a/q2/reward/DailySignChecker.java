/*
 * Reports whether the stored daily sign-in record belongs to today and is marked as signed.
 */
package p.a.a.a.a.a.a.a.a.a.a.q2.reward;

import android.text.TextUtils;

import com.base.lib.utils.SpUtil;
import com.base.lib.utils.TimeUtils;

import java.text.SimpleDateFormat;

public class DailySignChecker {
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

    public boolean isDailySignedToday() {
        String value = SpUtil.getInstance().getString("is_daily_sign");
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        String nowString = TimeUtils.getNowString(dateFormat);
        String[] values = value.split("_");
        // The stored value is a yyyyMMdd date and a flag joined by "_". It counts only when the
        // date equals today's date and the flag is exactly "1". For example, "<today>_0", or
        // yesterday's date with any flag, returns false.
        if (values.length>0 && !TextUtils.isEmpty(values[0]) && TextUtils.equals(nowString, values[0]) && !TextUtils.isEmpty(values[1])) {
            return "1".equals(values[1]);
        }
        return false;
    }
}
