/*
 * Runs BottomTabActivity against TestServer under Robolectric to check the ad rules when the app
 * returns from the background. With is_old_user set and both ads loaded, onMoveToForeground shows
 * an interstitial, detected by enter_draw_pic_page_latest_time being written. Without that flag
 * nothing is shown. With a cached video and no interstitial, MyVideoAdActivity starts. The last
 * test routes a library pick through the splash intent and EventBus into VectorPaintActivity and
 * checks the banner placeholder. Each test stores its activity in controller, which closeMain
 * tears down.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.base.lib.api.Api;
import com.base.lib.api.bean.ImageInfo;
import com.base.lib.base.BaseApplication;
import com.base.lib.utils.SpUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import app.event.ExploreSelectedEvent;
import server.TestServer;

/** AD1: interstitials on returning from the background (old users only), or the in-house video ad when none is ready; AD5: the server's ad switches. */
@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {

    static {
        // Started once in the static initializer, before the runner builds any activity that talks
        // to the server.
        TestServer.start();
    }

    /**
     * Every test assigns this, through mainWithAdsLoaded or directly, before closeMain destroys
     * it.
     */
    private ActivityController<BottomTabActivity> controller;

    @After
    public void closeMain() {
        // the bus outlives the test: the next test's screen must be the only subscriber
        controller.pause().stop().destroy();
        // Leftover sticky events would otherwise be delivered to the next test's activity as soon
        // as it registers.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** The main screen once the ad SDK is up and both ads have loaded. */
    private BottomTabActivity mainWithAdsLoaded() {
        ColorPaintApplication app = (ColorPaintApplication) RuntimeEnvironment.getApplication();
        controller = Robolectric.buildActivity(BottomTabActivity.class, new Intent(app, BottomTabActivity.class)).setup();
        BottomTabActivity main = controller.get();
        // Both ads must be ready before the foreground move. Otherwise a skipped interstitial
        // could not be told apart from one still loading. The wait is bounded at 8000 ms.
        assertTrue(TestServer.idleUntil(() -> main.interstitialAd != null && main.interstitialAd.isReady()
                && main.rewardedAd != null && main.rewardedAd.isReady(), 8000));
        return main;
    }

    private static boolean interstitialShownOnReturn() {
        ColorPaintApplication app = (ColorPaintApplication) RuntimeEnvironment.getApplication();
        app.onMoveToForeground();
        // The timestamp stays 0 unless the interstitial path ran, so a negative result costs the
        // full 2000 ms wait.
        return TestServer.idleUntil(() -> SpUtil.getInstance().getLong("enter_draw_pic_page_latest_time", 0L) > 0L, 2000);
    }

    @Test
    public void anOldUserGetsAnInterstitialOnReturning() {
        SpUtil.getInstance().putBoolean("is_old_user", true);
        mainWithAdsLoaded();
        assertTrue(interstitialShownOnReturn());
    }

    @Test
    public void aNewUserGetsNoInterstitial() {
        mainWithAdsLoaded();
        // No is_old_user flag is set, so the same return must leave the timestamp at 0.
        assertTrue(!interstitialShownOnReturn());
    }

    @Test
    public void withTheVideoCachedAndNoInterstitialTheVideoAdShows() throws Exception {
        SpUtil.getInstance().putBoolean("is_old_user", true);
        // An empty file named as the ad video, plus is_ad_video_cache and a download time of now,
        // make the video count as cached.
        File video = new File(BaseApplication.svgPathLogo, "bs-2022-1.mp4");
        video.getParentFile().mkdirs();
        video.createNewFile();
        SpUtil.getInstance().putBoolean("is_ad_video_cache", true);
        SpUtil.getInstance().putLong("download_ad_video_ts", System.currentTimeMillis());
        BottomTabActivity main = mainWithAdsLoaded();
        // Clearing the field after both ads load forces the return to fall back to the video ad.
        main.interstitialAd = null; // no interstitial to show
        ((ColorPaintApplication) RuntimeEnvironment.getApplication()).onMoveToForeground();
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes each intent it returns, so intents for other screens are
        // skipped until the video activity appears or 2000 ms pass.
        assertTrue(TestServer.idleUntil(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null
                && next[0].getComponent().getClassName().endsWith("MyVideoAdActivity"), 2000));
        assertEquals("background2foreground", next[0].getStringExtra("tag"));
    }

    /** AD5: the server's ad config (read by the splash) switches ad 5 off, so a picture opens with no banner. */
    @Test
    public void theServerSwitchesThePaintBannerOff() {
        // splashToMain(null) yields the intent the splash builds after reading the server's ad
        // config, so the main screen starts with that config.
        controller = Robolectric.buildActivity(BottomTabActivity.class, StartJobsTest.splashToMain(null)).setup();
        // blockingFirst fetches image 205 synchronously so the pick event carries a full
        // ImageInfo.
        ImageInfo image = Api.getApiService().imageByIds("205").blockingFirst().getData().get(0);
        EventBus.getDefault().post(new ExploreSelectedEvent(image, controller.get(), "library"));
        VectorPaintActivity paint = Robolectric.buildActivity(VectorPaintActivity.class, shadowOf(controller.get()).getNextStartedActivity()).setup().get();
        // A non-null loadSubscription marks that the picture began loading; the extra 300 ms of
        // idling lets any banner request finish before the check.
        assertTrue(TestServer.idleUntil(() -> paint.loadSubscription != null, 5000));
        TestServer.idleUntil(() -> false, 300);
        assertEquals(View.VISIBLE, paint.bsAdView.getVisibility()); // no banner loaded over its placeholder
    }
}
