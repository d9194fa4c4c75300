/*
 * Checks rewards that BottomTabActivity handles against TestServer. The day-after-first-open offer
 * is bought through BillingClient.setNextPurchase for 200 diamonds. A finished picture raises the
 * achievement with pid 2. A second wheel spin in a day is paid by the rewarded ad. The daily
 * gift's ad adds 20 diamonds. The event bus is reset before each test and queued purchases are
 * cleared after, so one test's events and purchases cannot reach another.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.base.lib.utils.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import app.analytics.GoldManager;
import app.data.dao.AchievementInfoDaoImpl;
import app.data.model.AchievementInfo;
import app.data.model.CachedImage;
import app.data.model.ImageEntry;
import app.data.model.MapRegion;
import app.repository.AchievementManager;
import app.repository.DrawingStore;
import app.repository.FinishedStore;
import app.repository.ImageFileCache;
import app.belnonor.dialog.BelnoNorDialog2;
import app.belnonor.dialog.SpecialOfferDialog;
import app.data.model.BelnoNorBean;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.DailyBelnoNorRewardActivity;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.library.LibraryFragment;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.db.AppDatabase;
import server.TestServer;

/** Rewards and achievements the main screen handles at start. */
@RunWith(RobolectricTestRunner.class)
public class RewardMainJobsTest {

    static {
        TestServer.start();
    }

    @Before
    public void freshEventBus() throws Exception {
        // A fresh bus keeps activities from earlier tests from receiving this test's events.
        TestServer.freshEventBus();
    }

    @After
    public void forgetPurchases() {
        // Clears the queued purchase so a later test cannot complete it by accident.
        BillingClient.clearPurchases();
    }

    /** On the day after the first open the special offer shows; buying it adds 200 diamonds. */
    @Test
    public void theDayOneOfferSellsTwoHundredDiamonds() throws Exception {
        // 24 × 3600 × 1000 = 86,400,000 ms, so first_open_time lands exactly one day back.
        SpUtil.getInstance().putLong("first_open_time", System.currentTimeMillis() - 24L * 3600 * 1000);
        BottomTabActivity main = Robolectric.buildActivity(BottomTabActivity.class).setup().get();
        assertTrue(TestServer.idleUntil(() -> main.progressDialog instanceof SpecialOfferDialog && main.progressDialog.isShowing(), 5000));
        int gold = GoldManager.getGold();
        // The Purchase is built from its JSON with an empty signature; the productId
        // diamond_sale_200 is what the offer's buy button expects here.
        BillingClient.setNextPurchase(new Purchase(
                "{\"orderId\":\"GPA.7\",\"productId\":\"diamond_sale_200\",\"purchaseToken\":\"offer-1\",\"purchaseState\":1}", ""));
        main.progressDialog.findViewById(R.id.btn_buy).performClick();
        // The balance is read before the click, so exactly 200 more is expected once the purchase
        // is handled.
        assertTrue(TestServer.idleUntil(() -> GoldManager.getGold() == gold + 200, 5000));
    }

    /** At start the main screen counts finished pictures into the "finished" achievement's progress. */
    @Test
    public void finishedPicturesCountTowardTheAchievement() {
        AchievementInfoDaoImpl progress = (AchievementInfoDaoImpl) AppDatabase.getInstance().getAchievementInfoDao();
        // The progress row with pid 2 is reset to 0 if it exists, so reaching at least 1 can only
        // come from this test's picture.
        AchievementInfo counted = progress.findByPid(2);
        if (counted != null) {                                  // nothing counted yet
            counted.progress = 0;
            progress.updateAll(counted);
        }
        ImageEntry entry = new ImageEntry();                    // a picture painted to the end, as the paint screen stores it
        entry.imgId = 299;
        entry.name = "picture299";
        new DrawingStore().save(entry, false);
        MapRegion region = new MapRegion();
        region.imageId = "299";
        region.number = 1;
        region.color = "#000000";
        new FinishedStore().save(region);
        CachedImage finished = new CachedImage();
        finished.imagePath = "299";
        // finishTime is stored in seconds, hence the division of the millisecond clock by 1000.
        finished.finishTime = System.currentTimeMillis() / 1000;
        new ImageFileCache().save(finished);

        Robolectric.buildActivity(BottomTabActivity.class).setup();
        // The count runs when the main screen starts, so building the activity after the three
        // writes is what triggers it.
        assertTrue(TestServer.idleUntil(() -> new AchievementManager().getProgress(2) >= 1, 5000));
    }

    private static BottomTabActivity mainWithRewardedAd() {
        BottomTabActivity main = Robolectric.buildActivity(BottomTabActivity.class).setup().get();
        // Both the wheel and the gift tests pay through the rewarded ad, so it must be ready
        // (within 8000 ms) before their clicks.
        assertTrue(TestServer.idleUntil(() -> main.rewardedAd != null && main.rewardedAd.isReady(), 8000));
        return main;
    }

    /** The wheel's second spin of a day turns on the reward of the wheel's ad ("BelnoNorDialog"). */
    @Test
    public void theWheelSpinsASecondTimeInADayAfterTheAd() {
        // Gives every media source a 1000 ms duration with no preparation delay, so the spin sound
        // can prepare under ShadowMediaPlayer.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));   // the spin sound
        BottomTabActivity main = mainWithRewardedAd();
        LibraryFragment library = (LibraryFragment) main.fragments[0];
        library.ivBelnoNor.performClick();
        BelnoNorDialog2 wheel = library.belnoNorDialog;
        wheel.belnoNorLayout.startButton.performClick();              // the first spin of the day
        // Advancing the looper clock 5 seconds lets the first spin run to its end and show its
        // prize dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        ShadowDialog.getLatestDialog().dismiss();                      // its prize
        shadowOf(Looper.getMainLooper()).idle();
        // Zeroing nextSpinTime lets the second click through without waiting on the clock.
        wheel.nextSpinTime = 0;                                        // the wait after it is over
        wheel.belnoNorLayout.startButton.performClick();              // the second: the wheel's ad, then its spin
        assertTrue(TestServer.idleUntil(() -> wheel.spinning, 3000));
        // The counter key ends in today's date as yyyyMMdd, so it counts per day; 2 means both
        // spins were recorded today.
        assertEquals(2, SpUtil.getInstance().getInt("luck_pan_count" + new SimpleDateFormat("yyyyMMdd").format(new Date()), 0));
    }

    /** The daily gift's ad button pays the gift after the rewarded ad, and the gift screen takes it as claimed. */
    @Test
    public void theDailyGiftsAdPaysTheGift() {
        mainWithRewardedAd();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DailyBelnoNorRewardActivity.class)
                .putExtra("belnoNorBean", new BelnoNorBean(1, 20, 2131689612, 135));
        DailyBelnoNorRewardActivity gift = Robolectric.buildActivity(DailyBelnoNorRewardActivity.class, intent).setup().get();
        int gold = GoldManager.getGold();
        gift.findViewById(R.id.btn_ad).performClick();
        // Waits up to 3000 ms for the gift screen's rewarded flag, then checks the balance rose by
        // exactly 20.
        assertTrue(TestServer.idleUntil(() -> gift.rewarded, 3000));
        assertEquals(gold + 20, GoldManager.getGold());
    }
}
