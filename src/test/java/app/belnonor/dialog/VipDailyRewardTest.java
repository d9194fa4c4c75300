/*
 * Shows the VIP daily reward dialog, runs the main looper long enough for its animation, then
 * dismisses it and drains the looper again. It then checks that the balance rose by exactly 50 and
 * that a flag keyed by today's date is stored in SpUtil.
 */
package app.belnonor.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import com.base.lib.base.BaseApplication;
import com.base.lib.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import app.analytics.GoldManager;

import static org.robolectric.Shadows.shadowOf;

/** The VIP daily gift adds 50 diamonds once and marks today as claimed; closing the dialog adds nothing more. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class VipDailyRewardTest {

    @Test
    public void fiftyDiamondsOnceAndTodayMarked() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int before = GoldManager.getGold();
        DailyRewardDialog2 dialog = new DailyRewardDialog2(activity);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));   // the flying diamond lands
        dialog.dismiss();
        // Draining the looper after dismiss runs any work posted on close, so a second credit
        // would show up in the balance check.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(before + 50, GoldManager.getGold());
        // The key joins the prefix with today's date as yyyyMMdd, in the default time zone,
        // matching the app's per-day flag.
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        assertTrue(SpUtil.getInstance().getBoolean("vip_daily_reward" + today, false));
    }
}
