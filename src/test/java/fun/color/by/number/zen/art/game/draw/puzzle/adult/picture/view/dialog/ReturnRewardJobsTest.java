/*
 * Shows UserReturnDialog in a bare FragmentActivity, with the reward counts passed as arguments.
 * It checks that the labels show those counts with a plus sign. After a click on receive, it
 * checks that GoldManager's diamonds and AppUtils2's tips rose by those counts and that the dialog
 * is no longer added.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.analytics.GoldManager;
import app.util.AppUtils2;
import server.TestServer;

import static org.robolectric.Shadows.shadowOf;

/** The returning-user reward. Nothing in the app constructs this dialog yet. */
@RunWith(RobolectricTestRunner.class)
public class ReturnRewardJobsTest {

    static {
        TestServer.start();
    }

    /** 20 diamonds and 3 tips after 5 days away are shown, and receive adds both. */
    @Test
    public void receiveAddsDiamondsAndTips() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle args = new Bundle();
        args.putInt("reward_diamond_count", 20);
        args.putInt("reward_tips_count", 3);
        args.putInt("return_days", 5);
        args.putInt("vip_days", 0);
        UserReturnDialog dialog = new UserReturnDialog();
        dialog.setArguments(args);
        dialog.show(host.getSupportFragmentManager(), "UserReturnDialog");
        // DialogFragment.show commits the fragment asynchronously, so the looper is idled before
        // the dialog's views are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("+20", dialog.tvDiamondCount.getText().toString());
        assertEquals("+3", dialog.tvTipsCount.getText().toString());

        // Balances are read just before the click, so the checks are relative and do not depend on
        // earlier tests' state.
        int diamonds = GoldManager.getGold();
        int tips = AppUtils2.getTipCount();
        dialog.tvReceiveAward.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(diamonds + 20, GoldManager.getGold());
        assertEquals(tips + 3, AppUtils2.getTipCount());
        // Receive dismisses the dialog; isAdded turns false only after the idle above has run the
        // dismissal.
        assertFalse(dialog.isAdded());
    }
}
