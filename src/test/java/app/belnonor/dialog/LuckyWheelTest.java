/*
 * Spins the wheel dialog with eight prizes, only one of which can be drawn, runs the main looper
 * past the spin, and checks that the prize dialog opened for that prize and that claiming it
 * raises the gold balance by exactly its count.
 */
package app.belnonor.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.base.lib.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.analytics.GoldManager;
import app.data.model.BelnoNorBean;

import static org.robolectric.Shadows.shadowOf;

/** The wheel lands on a prize drawn by weight, and claiming it credits the diamonds once the spin has ended. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LuckyWheelTest {

    @Test
    public void theWeightedPrizeIsWonAndCredited() {
        // Robolectric's media player needs media info for any source it plays, so every source is
        // given a 1000 ms entry.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));   // the spin sound
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<BelnoNorBean> prizes = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            // only the 4th prize (40 diamonds) has any weight
            prizes.add(new BelnoNorBean(1, i == 3 ? 40 : 10 + i, 1, i == 3 ? 100 : 0));
        }
        BelnoNorDialog2 wheel = new BelnoNorDialog2(activity, prizes);
        wheel.show();
        // The balance is read before the spin, so the final check measures only this claim and not
        // gold left by earlier setup.
        int before = GoldManager.getGold();

        assertTrue(wheel.belnoNorLayout.startButton.getDrawable().getIntrinsicWidth() > 0);   // the start button draws
        wheel.belnoNorLayout.startButton.performClick();
        assertTrue(wheel.nextSpinTime > 0);                 // the 5-minute wait has started
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        // Five seconds of looper time lets the spin finish; ShadowDialog then returns whichever
        // dialog was shown last.
        Dialog prize = ShadowDialog.getLatestDialog();
        assertTrue(prize instanceof RewardGainDialog);
        assertEquals(40, ((RewardGainDialog) prize).reward.rewardCount);
        // The click on this view in the prize dialog is the step the next assertion expects to
        // credit the 40.
        prize.findViewById(2131362730).performClick();
        assertEquals(before + 40, GoldManager.getGold());
    }
}
