/*
 * Checks that the store credits the novice gift pack and the VIP subscription only after the
 * billing client returns a purchase. Each test first taps buy with nothing queued; that attempt
 * answers cancelled and changes nothing. It then queues a purchase with
 * BillingClient.setNextPurchase and taps again. Queued purchases are cleared after every test so
 * that one test's purchase cannot reach the next.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.base.lib.utils.SpUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.analytics.GoldManager;
import app.util.AppUtils2;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ColorPaintApplication;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.adapter.store.item.NoviceGiftItem;

/** The novice gift pack and the VIP subscription: credited only once the billing client reports them paid. */
@RunWith(RobolectricTestRunner.class)
public class StoreJobsTest {

    @After
    public void forgetPurchases() {
        BillingClient.clearPurchases();
    }

    /**
     * Runs everything posted to the main looper, so the billing flow's callbacks have finished
     * before the asserts.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void noviceGiftIsCreditedOnceWhenPaid() throws Exception {
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class).setup().get();
        int gold = GoldManager.getGold();
        int tips = AppUtils2.getTipCount();
        // Adapter position 1 is the novice gift row. After the cancelled attempt it must still
        // hold a NoviceGiftItem.
        store.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.store_gift_buy).performClick();
        idle();                                                  // unpaid: the flow answers cancelled
        assertEquals(gold, GoldManager.getGold());
        assertTrue(store.items.get(1) instanceof NoviceGiftItem);

        // Queued for the next billing flow; the tap below consumes it.
        BillingClient.setNextPurchase(new Purchase(
                "{\"orderId\":\"GPA.2\",\"productId\":\"novice_gifts_1\",\"purchaseToken\":\"gift-1\",\"purchaseState\":1}", ""));
        store.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.store_gift_buy).performClick();
        idle();
        // One paid gift adds 1600 diamonds and 20 tips. Position 1 then holds a different item and
        // the active flag, read with a true default, is stored false, so the pack is gone after
        // one purchase.
        assertEquals(gold + 1600, GoldManager.getGold());
        assertEquals(tips + 20, AppUtils2.getTipCount());
        assertFalse(store.items.get(1) instanceof NoviceGiftItem);
        assertFalse(SpUtil.getInstance().getBoolean("novice_gifts_active", true));
    }

    @Test
    public void subscribingMakesVipOnlyWhenPaid() throws Exception {
        SubscribeActivity subscribe = Robolectric.buildActivity(SubscribeActivity.class).setup().get();
        // Idled once after setup so work posted at start-up has run before the first tap.
        idle();
        subscribe.findViewById(R.id.tv_subscribe).performClick();
        idle();                                                  // unpaid: cancelled, no VIP
        assertFalse(ColorPaintApplication.isVip);

        BillingClient.setNextPurchase(new Purchase("{\"orderId\":\"GPA.3\",\"productId\":\"vip_subscription\","
                + "\"purchaseToken\":\"sub-1\",\"purchaseState\":1,\"autoRenewing\":true}", ""));
        subscribe.findViewById(R.id.tv_subscribe).performClick();
        idle();
        // VIP is checked in two places: the static flag on the application class and the persisted
        // isVip preference.
        assertTrue(ColorPaintApplication.isVip);
        assertTrue(SpUtil.getInstance().getBoolean("isVip", false));
    }
}
