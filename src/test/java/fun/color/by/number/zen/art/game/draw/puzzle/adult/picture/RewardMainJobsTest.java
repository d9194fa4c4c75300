package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture;

import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.base.lib.utils.SpUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import app.analytics.GoldManager;
import app.belnonor.dialog.SpecialOfferDialog;
import server.TestServer;

/** Rewards offered by the main screen at start (jobs.md 1.6). */
@RunWith(RobolectricTestRunner.class)
public class RewardMainJobsTest {

    static {
        TestServer.start();
    }

    @Before
    public void freshEventBus() throws Exception {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    @After
    public void forgetPurchases() {
        BillingClient.clearPurchases();
    }

    /** R7: on the day after the first open the special offer shows; buying it adds 200 diamonds. */
    @Test
    public void theDayOneOfferSellsTwoHundredDiamonds() throws Exception {
        SpUtil.getInstance().putLong("first_open_time", System.currentTimeMillis() - 24L * 3600 * 1000);
        BottomTabActivity main = Robolectric.buildActivity(BottomTabActivity.class).setup().get();
        assertTrue(TestServer.idleUntil(() -> main.progressDialog instanceof SpecialOfferDialog && main.progressDialog.isShowing(), 5000));
        int gold = GoldManager.getGold();
        BillingClient.setNextPurchase(new Purchase(
                "{\"orderId\":\"GPA.7\",\"productId\":\"diamond_sale_200\",\"purchaseToken\":\"offer-1\",\"purchaseState\":1}", ""));
        main.progressDialog.findViewById(R.id.btn_buy).performClick();
        assertTrue(TestServer.idleUntil(() -> GoldManager.getGold() == gold + 200, 5000));
    }
}
