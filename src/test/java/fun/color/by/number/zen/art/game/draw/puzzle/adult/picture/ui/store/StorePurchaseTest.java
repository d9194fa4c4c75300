package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.analytics.GoldManager;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ColorPaintApplication;

/**
 * A diamond pack picked in the store is credited only once the billing client reports it bought.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ColorPaintApplication.class)
public class StorePurchaseTest {

    /**
     * The billing stub's purchases are static and would carry over into later tests.
     */
    @After
    public void forgetPurchases() {
        BillingClient.clearPurchases();
    }

    /** What a tap on a pack does: the product is chosen, then the purchase starts. */
    private static int buy(String productId) {
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class).setup().get();
        int before = GoldManager.getGold();
        store.selectedProduct = GoldManager.getProduct(productId);
        StoreActivity.startPurchase(store, productId);
        shadowOf(Looper.getMainLooper()).idle();
        // Returns only the change, so gold left by earlier tests in the same JVM does not matter.
        return GoldManager.getGold() - before;
    }

    @Test
    public void aReportedPurchaseCreditsTheBoughtPack() throws Exception {
        // Set before buy, because the stub takes the next purchase when the flow launches.
        BillingClient.setNextPurchase(new Purchase(
                "{\"orderId\":\"GPA.1\",\"productId\":\"diamond900\",\"purchaseToken\":\"token-1\",\"purchaseState\":1}", ""));
        assertEquals(900, buy("diamond900"));
    }
}
