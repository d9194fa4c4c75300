/*
 * Checks the achievement screens: the progress shown for achievement 20000, a claimed reward, and
 * the popup paying once. onePictureFinished sets progress and writes the achievement list to the
 * cache before any screen opens; openList then starts AchievementActivity and polls until the page
 * for aid 20000 reads "1/1". Claims are checked by comparing the tip count before and after with
 * the page's reward, and through what AchievementManager finds afterwards.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.achievement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.data.model.AchievementData;
import app.repository.AchievementManager;
import app.util.AppUtils2;
import app.analytics.cache.CacheHelper;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.repository.AchievementConfig;
import server.TestServer;

/** Achievements: the list, a claimed reward and the popup. */
@RunWith(RobolectricTestRunner.class)
public class AchievementJobsTest {

    static {
        TestServer.start();
    }

    /** One finished picture, counted and cached as the main screen's loadAchievementData does. */
    static void onePictureFinished() {
        new AchievementManager().setProgress(2, 1);
        CacheHelper.put("cache_achievement_data", new Gson().toJson(AchievementConfig.getAchievements()));
    }

    /**
     * Scans the activity's fragments for the AchievementPageFragment whose bean has aid 20000; it
     * returns null while pages are not yet attached, which keeps openList polling.
     */
    static AchievementPageFragment firstFinishedPage(AchievementActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof AchievementPageFragment && ((AchievementPageFragment) f).pageBean.aid == 20000) {
                return (AchievementPageFragment) f;
            }
        }
        return null;
    }

    static AchievementPageFragment openList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AchievementActivity.class).putExtra("pid", -1);
        AchievementActivity screen = Robolectric.buildActivity(AchievementActivity.class, intent).setup().get();
        // A one-element array carries the page out of the lambda; if the wait times out, page[0]
        // may be null or a page not showing "1/1", which the callers' asserts then catch.
        AchievementPageFragment[] page = new AchievementPageFragment[1];
        TestServer.idleUntil(() -> (page[0] = firstFinishedPage(screen)) != null && "1/1".contentEquals(page[0].tvProgress.getText()), 8000);
        return page[0];
    }

    /** After finishing one picture the "finished" achievement shows 1/1. */
    @Test
    public void finishedAchievementShowsProgress() {
        onePictureFinished();
        AchievementPageFragment page = openList();
        assertNotNull(page);
        assertEquals("1/1", page.tvProgress.getText().toString());
    }

    /** A reached target is claimed once: the reward is added and the button goes. */
    @Test
    public void reachedTargetIsClaimedOnce() {
        onePictureFinished();
        AchievementPageFragment page = openList();
        int before = AppUtils2.getTipCount();
        // The expected gain is read from pageBean.reward, so the test does not depend on the
        // configured reward size.
        page.rlBtn.performClick();
        TestServer.idleUntil(() -> page.rlBtn.getVisibility() == View.GONE, 8000);
        assertEquals(View.GONE, page.rlBtn.getVisibility());
        assertEquals(before + page.pageBean.reward, AppUtils2.getTipCount());
        // The stored achievement must be marked received after the claim, not just have its button
        // hidden.
        assertTrue(new AchievementManager().findById(20000).isReceived);
    }

    /** The achievement popup shows the reward, and its reward button pays once. */
    @Test
    public void achievementPopupPaysOnce() {
        // the animals group (5), as the main screen posts it when a 1st animal picture is finished
        new AchievementManager().setProgress(5, 1);
        // Group index 4 is the fifth group, the one whose progress is set just above; its first
        // two items are passed to the popup.
        java.util.List<AchievementData.AchievementBean> pages = AchievementConfig.getAchievements().get(4).items;
        android.app.Activity from = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        AchievementDialogActivity.start(from, false, pages.get(0), pages.get(1));
        // start() only records an intent from a plain activity; Robolectric does not launch it, so
        // the popup is built from that intent here.
        Intent started = org.robolectric.Shadows.shadowOf(from).getNextStartedActivity();
        AchievementDialogActivity popup = Robolectric.buildActivity(AchievementDialogActivity.class, started).setup().get();
        TestServer.idleUntil(() -> popup.tvRewardAdd.getText().length() > 0, 8000);
        assertEquals("+" + pages.get(0).reward, popup.tvRewardAdd.getText().toString());
        int before = AppUtils2.getTipCount();
        popup.llReward.performClick();
        // The wait ends once the manager finds an entry for 50000.
        TestServer.idleUntil(() -> new AchievementManager().findById(50000) != null, 8000);
        popup.llReward.performClick();                    // a second tap: already claimed
        // A condition that never holds makes the wait run its full 300, leaving time for a second
        // payout to land before the count is checked.
        TestServer.idleUntil(() -> false, 300);
        // With a reward r, the count must be before + r; a second payout would make it before +
        // 2r.
        assertEquals(before + pages.get(0).reward, AppUtils2.getTipCount());
    }
}
