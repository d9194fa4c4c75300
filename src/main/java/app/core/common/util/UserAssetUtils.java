package app.core.common.util;

import com.base.lib.utils.SpUtil;

/**
 * Grants the returning-user reward of days without ads.
 */
public class UserAssetUtils {

    /** Extends the no-ads period (SP no_ad_end_timestamp) by that many days from now or its end. */
    public static void addVipDays(int days) {
        long now = System.currentTimeMillis();
        // An expired or unset end restarts from now; a running period is extended from its end.
        long end = Math.max(SpUtil.getInstance().getLong("no_ad_end_timestamp", 0L), now);
        // 24L makes the product long, so large day counts do not overflow int. Example: 3 days add
        // 259,200,000 ms.
        SpUtil.getInstance().putLong("no_ad_end_timestamp", end + days * 24L * 60 * 60 * 1000);
    }
}
