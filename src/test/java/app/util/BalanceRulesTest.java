/*
 * Checks that GoldManager's diamond balance and AppUtils2's hint count refuse to go below zero. It
 * also checks that a picture in the "SPE" category stays locked until markImagePainted records it.
 * Both balances persist through SpUtil, so the worked numbers assume storage starts empty: 30
 * added, then 10 spent, leaves exactly 20.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.base.lib.api.bean.ImageInfo;
import com.base.lib.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.analytics.GoldManager;

/** The balances live in MMKV (SpUtil); BaseApplication sets MMKV up. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BalanceRulesTest {

    @Test
    public void spendingDiamondsOrTipsBelowZeroIsRefused() {
        GoldManager.updateDiamondBalance(30);
        GoldManager.updateDiamondBalance(-10);                      // paintWithDiamonds
        assertEquals(20, GoldManager.getGold());
        // updateDiamondBalance returns the balance after the call; spending 800 from 20 would go
        // negative, so nothing is taken and 20 is returned.
        assertEquals(20, GoldManager.updateDiamondBalance(-800));   // refused, balance kept
        assertEquals(20, GoldManager.getGold());

        AppUtils2.addTips(1);
        AppUtils2.addTips(-1);                                  // a hint spent
        // Worked count: +1 then −1 leaves 0, and a further −1 would give −1, so it is refused and
        // the count stays 0.
        AppUtils2.addTips(-1);                                  // none left: refused
        assertEquals(0, AppUtils2.getTipCount());
    }

    @Test
    public void aSpecialPictureNeedsUnlockingUntilPaidFor() {
        ImageInfo special = new ImageInfo();
        special.id = "101";
        special.name = "special";
        special.categories = java.util.Arrays.asList("SPE");
        // Only the category list marks this picture as rewarded here; the id and name do not
        // decide it.
        assertTrue(AppUtils2.isRewardedImage(special));
        assertTrue(AppUtils2.isUnlockRequired(special));
        AppUtils2.markImagePainted(special);
        assertFalse(AppUtils2.isUnlockRequired(special));
    }

}
