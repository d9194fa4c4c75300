/*
 * Checks jobs the main screen must be running for: a store row's free pack and the diamond
 * picker's free button each add 10 diamonds after an ad, hints bought through the tip dialog add 5
 * only when billing returns a purchase, and VIP at start follows whether a subscription is owned.
 * Each test first opens BottomTabActivity through main(), which waits for an ad to be ready, so
 * the rewarded paths have an ad to show. TestServer.freshEventBus runs before each test and
 * BillingClient.clearPurchases after it, so a queued or owned purchase does not carry into the
 * next test.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import app.analytics.GoldManager;
import app.belnonor.dialog.DiamondPickDialog;
import app.belnonor.dialog.TipDialog;
import app.util.AppUtils2;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.store.StoreActivity;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.model.TipsPackItem;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.store.SubscribeActivity;
import server.TestServer;

/** The free pack, hints bought from the paint screen, the diamond picker and VIP restored at start: all run by the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StoreMainJobsTest {

    static {
        // Runs once when the class loads, ahead of any activity built by the tests.
        TestServer.start();
    }

    @Before
    public void freshEventBus() throws Exception {
        TestServer.freshEventBus();
    }

    @After
    public void forgetPurchases() {
        BillingClient.clearPurchases();
    }

    /**
     * setup() drives the activity through create, start and resume, so its views and adapters
     * exist when the instance is returned.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /**
     * The wait's result is not checked; if no ad is ready in time, the test's own wait for its
     * reward is the one that fails.
     */
    private static BottomTabActivity main() {
        BottomTabActivity main = open(BottomTabActivity.class);
        TestServer.idleUntil(main::isAnyAdReady, 3000);
        return main;
    }

    @Test
    public void theStoresFreeRowGivesTenDiamondsForAnAd() {
        main();
        StoreActivity store = open(StoreActivity.class);
        int gold = GoldManager.getGold();
        // Adapter position 3 is the row holding the diamond packs, and child 0 of its pack list is
        // the free pack; the reward is checked against the gold read just before, so any starting
        // balance works.
        LinearLayout diamondPacks = store.recyclerView.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.store_pack_list);
        diamondPacks.getChildAt(0).performClick();
        assertTrue(TestServer.idleUntil(() -> GoldManager.getGold() == gold + 10, 3000));
        // Row 4 may lie off screen, so the list is scrolled and the main looper idled to lay it
        // out; before that, findViewHolderForAdapterPosition can return null.
        store.recyclerView.scrollToPosition(4);
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout tipsPacks = store.recyclerView.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.store_pack_list);
        // Product 1 of the model item and pack view 1 of the row are compared, so the view's order
        // must follow the model's order.
        assertEquals(((TipsPackItem) store.items.get(4)).products.get(1).tips,      // a tips row shows its tips
                ((TextView) tipsPacks.getChildAt(1).findViewById(R.id.store_product_amount)).getText().toString());
    }

    /**
     * Shows the tip dialog for picture "201" and taps its buy button; whether hints are added
     * depends only on what BillingClient returns for this flow.
     */
    private static void tapBuyHints(BottomTabActivity main) {
        TipDialog dialog = new TipDialog(main, "201", false, null);
        dialog.show();
        dialog.findViewById(R.id.tv_spent_tip).performClick();
    }

    @Test
    public void hintsBoughtFromThePaintScreenAddFiveWhenPaid() throws Exception {
        BottomTabActivity main = main();
        int tips = AppUtils2.getTipCount();
        tapBuyHints(main);
        shadowOf(Looper.getMainLooper()).idle();                // unpaid: cancelled
        assertEquals(tips, AppUtils2.getTipCount());
        // Queues one purchased (purchaseState 1) "tip0" purchase for the next flow; the count must
        // then reach exactly the value read before the cancelled tap plus 5.
        BillingClient.setNextPurchase(new Purchase(
                "{\"orderId\":\"GPA.4\",\"productId\":\"tip0\",\"purchaseToken\":\"tip-1\",\"purchaseState\":1}", ""));
        tapBuyHints(main);
        assertTrue(TestServer.idleUntil(() -> AppUtils2.getTipCount() == tips + 5, 3000));
    }

    @Test
    public void thePickersFreeButtonGivesTenDiamondsForAnAd() {
        BottomTabActivity main = main();
        int gold = GoldManager.getGold();
        DiamondPickDialog picker = new DiamondPickDialog(main, null);
        picker.show();
        picker.findViewById(R.id.btn_free).performClick();
        assertTrue(TestServer.idleUntil(() -> GoldManager.getGold() == gold + 10, 3000));
    }

    @Test
    public void anOwnedSubscriptionMakesVipAtStartAndACancelledOneDoesNot() throws Exception {
        // The subscription is bought through SubscribeActivity so that billing reports it as
        // owned; VIP is then set back to false, so only the main screen's start-up check can turn
        // it on again.
        BillingClient.setNextPurchase(new Purchase("{\"orderId\":\"GPA.5\",\"productId\":\"vip_subscription\","
                + "\"purchaseToken\":\"sub-2\",\"purchaseState\":1,\"autoRenewing\":true}", ""));
        SubscribeActivity subscribe = open(SubscribeActivity.class);
        subscribe.findViewById(R.id.tv_subscribe).performClick();
        shadowOf(Looper.getMainLooper()).idle();                // the subscription is now owned
        ColorPaintApplication.setVip(false);
        main();
        assertTrue(TestServer.idleUntil(() -> ColorPaintApplication.isVip, 3000));

        BillingClient.clearPurchases();                         // cancelled: nothing owned
        // A second start with nothing owned must clear the VIP flag that the first start set.
        main();
        assertTrue(TestServer.idleUntil(() -> !ColorPaintApplication.isVip, 3000));
    }
}
