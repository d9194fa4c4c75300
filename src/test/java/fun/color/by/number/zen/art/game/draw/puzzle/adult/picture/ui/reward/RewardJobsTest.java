/*
 * Opens the daily task screen with four task rewards passed as an intent extra, and records three
 * pictures painted today in SpUtil. It then claims the paint reward and checks that the diamond
 * balance rises by the 70 of the first entry, the finished mark shows and the day's rewarded flag
 * is stored. Last, it checks that back finishes the activity.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.base.lib.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.analytics.GoldManager;
import app.data.model.DailyTaskReward;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;
import server.TestServer;

/** Rewards: the daily paint task. */
@RunWith(RobolectricTestRunner.class)
public class RewardJobsTest {

    static {
        TestServer.start();
    }

    /**
     * Computed once at class load, so the count key written below and the rewarded key read later
     * share the same day suffix.
     */
    static final String TODAY = new SimpleDateFormat("yyyyMMdd").format(new Date());

    /** Three pictures painted today → claim the paint task → +70 diamonds; back closes the screen. */
    @Test
    public void dailyPaintTaskPaysSeventyDiamonds() {
        ArrayList<DailyTaskReward> list = new ArrayList<>();   // NewRewardFragment's defaults
        // The test relies only on this first entry, whose 70 is the expected diamond gain after
        // the claim.
        list.add(new DailyTaskReward(1, 0, 70, 1, 3));
        list.add(new DailyTaskReward(2, 0, 30, 1, 3));
        list.add(new DailyTaskReward(3, 3, 0, 2, 10));
        list.add(new DailyTaskReward(4, 5, 80, 3, 1));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DailyTaskActivity.class);
        intent.putParcelableArrayListExtra("dailyTaskRewardList", list);
        // Three paints today, the same value as the last argument of the first entry.
        SpUtil.getInstance().putInt("daily_paint_sum" + TODAY, 3);
        DailyTaskActivity screen = Robolectric.buildActivity(DailyTaskActivity.class, intent).setup().get();
        int before = GoldManager.getGold();

        screen.tvGetPaintReward.performClick();
        assertEquals(before + 70, GoldManager.getGold());
        assertEquals(View.VISIBLE, screen.ivPaintFinished.getVisibility());
        assertTrue(SpUtil.getInstance().getBoolean("daily_paint_rewarded" + TODAY, false));
        // Idled before back so that any work posted by the claim has run first.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.iv_back).performClick();
        assertTrue(screen.isFinishing());                      // back closes the screen
    }
}
