/*
 * Robolectric tests that drive the paint screen, VectorPaintActivity, with pictures served by
 * TestServer. Each test looks up a picture's ImageInfo through the list API, builds the paint
 * intent, opens the screen and waits until its view is ready. It then taps regions by their
 * fractional position and checks progress text, stored region records, balances and the activity
 * started next. Activities opened through start are kept in a static list so the @After method can
 * take them down and clear sticky bus events before the next test. Every wait runs through await,
 * which moves the main looper's clock 20 ms per poll.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.base.lib.api.Api;
import com.base.lib.api.bean.ImageInfo;
import com.base.lib.base.BaseApplication;
import com.base.lib.net.download.ZipLoadManager;
import com.base.lib.utils.SpUtil;
import app.analytics.GoldManager;
import com.trello.rxlifecycle3.RxLifecycle;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import app.billing.paint.ImageLoadCallBack;
import app.data.model.MapRegion;
import app.event.ExploreSelectedEvent;
import app.repository.FinishedStore;
import app.util.AppUtils2;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.paint.FinishColorPaintActivity;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.paint.ProgressColorPaintActivity;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.progressbar.AnimProgressBar;
import io.reactivex.subjects.PublishSubject;
import server.TestServer;

/**
 * Painting on pictures of the stand-in server; each test takes its own picture, as the app's stores outlive
 * a test. Most are 2x2 regions in two colours (regions 1,3 and 2,4).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaintJobsTest {

    static {
        // A static initialiser brings the server up once, before any test's first API call in
        // picture.
        TestServer.start();
    }

    /**
     * Shared by every test in the class; start appends to it and closeScreens empties it after
     * each test.
     */
    private static final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void closeScreens() {
        // the bus outlives the test: this test's screens must not hear the next test's events
        for (ActivityController<?> controller : started) controller.pause().stop().destroy();
        // Without the clear, the next test would try to destroy controllers that are already
        // destroyed.
        started.clear();
        // A sticky event left on the default bus would be delivered to the next test's subscribers
        // as soon as they register.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Builds the activity, runs it through setup to resumed, and records the controller for
     * teardown.
     */
    private static <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** The main screen, which opens the pictures tapped in the lists (ExploreSelectedEvent). */
    private static BottomTabActivity main() {
        return start(BottomTabActivity.class, new Intent(RuntimeEnvironment.getApplication(), BottomTabActivity.class));
    }

    /**
     * Reads only the first page of 20 pictures in the category, so an id further down is not found
     * and the lookup fails with an AssertionError; blockingFirst blocks the test thread until the
     * API replies.
     */
    private static ImageInfo picture(String category, String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("categoryId", category);
        params.put("skip", 0);
        params.put("limit", 20);
        for (ImageInfo image : Api.getApiService().generalImageList(params).blockingFirst().getData()) {
            if (id.equals(image.id)) return image;
        }
        throw new AssertionError("no picture " + id);
    }

    /**
     * The picture travels as the serializable imageData extra, which open reads back to find the
     * zip's name and path.
     */
    private static Intent intent(ImageInfo image) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VectorPaintActivity.class);
        intent.putExtra("imageData", image);
        intent.putExtra("source", "test");
        return intent;
    }

    /** Runs the main looper with its clock moving (animations) until the condition holds. */
    private static boolean await(BooleanSupplier condition) {
        // Each poll advances the main looper by 20 ms, so animations and delayed posts progress
        // between checks of the condition, for at most 30000 ms.
        return TestServer.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        }, 30000);
    }

    /** Starts the paint screen; the zip loads as BottomTabActivity.loadImageZip loads it, and the screen waits for it. */
    private static VectorPaintActivity open(Intent intent) {
        // The same ImageInfo object from the intent supplies the preference key and the zip path
        // used below.
        ImageInfo image = (ImageInfo) intent.getSerializableExtra("imageData");
        VectorPaintActivity paint = start(VectorPaintActivity.class, intent);
        // The boolean keyed by the picture's name marks a zip already unpacked; open downloads
        // only when that flag is unset, so a picture fetched earlier, such as by the main screen's
        // tap, is not loaded twice.
        if (!SpUtil.getInstance().getBoolean(image.name)) {
            // The lifecycle is bound to a new PublishSubject that nothing ever emits on, so the
            // download is never cut short by a lifecycle event.
            ZipLoadManager.getInstance().load(image.path, new ImageLoadCallBack(new BottomTabActivity.ImageLoadTask(image),
                    BaseApplication.svgPathLogo2, image), RxLifecycle.bind(PublishSubject.create()));
        }
        // Ready means the view and colour groups exist and the view is unlocked and reports
        // isReady; a screen that never gets there fails the assertion after the 30 s limit.
        assertTrue(await(() -> paint.newPaintView != null && paint.colorGroups != null && !paint.newPaintView.isLocked
                && paint.newPaintView.isReady));
        return paint;
    }

    /** A tap on the middle of region n (from 1) of a picture of `cols` columns and `rows` rows. */
    private static void tap(VectorPaintActivity paint, int n, int cols, int rows) {
        // Waiting 350 ms of wall-clock time leaves a 50 ms margin over the 300 ms tap interval, so
        // consecutive taps are not dropped.
        long at = System.currentTimeMillis() + 350; // the view takes one tap per 300 ms
        // This wait uses the system clock, not the looper's, and gives up after 1000 ms.
        TestServer.idleUntil(() -> System.currentTimeMillis() > at, 1000);
        // Regions are numbered row by row from the top left. Region 3 of a 2x2 picture gives x =
        // (2 % 2 + 0.5) / 2 = 0.25 and y = (2 / 2 + 0.5) / 2 = 0.75, the middle of the bottom-left
        // cell.
        paint.newPaintView.onPhotoTap(paint.newPaintView, ((n - 1) % cols + 0.5f) / cols, ((n - 1) / cols + 0.5f) / rows, 0, 0);
        // The await result is not asserted, so a tap animation that does not end within the limit
        // only delays the test.
        await(() -> !paint.newPaintView.isTapAnimating);
    }

    /**
     * Most pictures here are 2x2, so this form fixes cols and rows at 2.
     */
    private static void tap(VectorPaintActivity paint, int n) {
        tap(paint, n, 2, 2);
    }

    private static Intent nextStarted(android.app.Activity paint) {
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent it found; null is returned when no
        // activity starts within the wait.
        await(() -> (next[0] = shadowOf(paint).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void aTappedPictureDownloadsAndOpensWithItsNumberedRegionsAndColours() {
        // The main screen is started first so that it is listening when the event is posted.
        BottomTabActivity main = main();
        ImageInfo image = picture("4", "208"); // 2x4 regions, two colours
        // Posting the tap event makes the main screen start the paint screen and download the
        // picture's zip itself.
        EventBus.getDefault().post(new ExploreSelectedEvent(image, main, "library"));
        Intent paintIntent = nextStarted(main);
        assertEquals(VectorPaintActivity.class.getName(), paintIntent.getComponent().getClassName());
        assertTrue(await(() -> SpUtil.getInstance().getBoolean(image.name))); // the zip is in place

        // Because the flag is already set, open starts no second download here.
        VectorPaintActivity paint = open(paintIntent);
        // Eight regions match the 2x4 layout named above.
        assertEquals(8, paint.regionCount);
        assertEquals(View.VISIBLE, paint.newPaintView.getVisibility());
        assertEquals(2, paint.colorListView.getAdapter().getItemCount());
        assertEquals(1, paint.colorAdapter.getSelectedItem().number);
    }

    @Test
    public void aSpecialPictureIsPaidWithTenDiamonds() {
        // The main screen has to be running to receive the event that charges the diamonds.
        BottomTabActivity main = main();
        SpUtil.getInstance().putInt("newer_click_special_image_times", 1);
        SpUtil.getInstance().putString("cb_unlock", "diamond");
        // updateDiamondBalance adds a delta, so passing 30 minus the current balance leaves
        // exactly 30.
        GoldManager.updateDiamondBalance(30 - GoldManager.getGold());
        EventBus.getDefault().post(new ExploreSelectedEvent(picture("5", "211"), main, "library"));
        assertEquals(VectorPaintActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        // 30 - 10 = 20 shows exactly ten diamonds were taken.
        assertEquals(20, GoldManager.getGold());
    }

    @Test
    public void colouringEveryRegionOpensTheFinishScreen() {
        // Picture 201 is the 2x2 layout in which colour 1 covers regions 1 and 3 and colour 2
        // covers regions 2 and 4.
        VectorPaintActivity paint = open(intent(picture("2", "201")));
        tap(paint, 2); // not the selected colour: nothing happens
        // No record is saved for a tap in the wrong colour.
        assertNull(new FinishedStore().findByImageIdAndNumber("201", 2));
        tap(paint, 1);
        tap(paint, 3);
        // the finished colour leaves the list and the next one is selected
        assertTrue(await(() -> paint.colorAdapter.getItemCount() == 1 && paint.colorAdapter.getSelectedItem().number == 2));
        // Two of the four regions are painted, giving 50%.
        assertEquals("50%", paint.tvPb.getText().toString());
        tap(paint, 2);
        tap(paint, 4);
        // The last region of the last colour starts the finish screen without any further input.
        Intent finish = nextStarted(paint);
        assertEquals(FinishColorPaintActivity.class.getName(), finish.getComponent().getClassName());
        // The finish screen receives the picture's region count through the regionCount extra.
        assertEquals(4, finish.getIntExtra("regionCount", 0));
        assertNotNull(new FinishedStore().findByImageIdAndNumber("201", 4));
    }

    @Test
    public void aHintShowsARegionAndSpendsOneTipAndTheZoomResets() {
        // Tips are added so that the hint button has at least one to spend.
        AppUtils2.addTips(2);
        VectorPaintActivity paint = open(intent(picture("3", "205")));
        assertTrue(paint.pbLayout.getWidth() > 0 && paint.findViewById(R.id.tv_paint_diamond_count).getGlobalVisibleRect(new Rect()));   // progress and tips show
        paint.findViewById(R.id.iv_vector_paint_tip).performClick();
        assertEquals(1, AppUtils2.getTipCount());
        assertEquals(View.VISIBLE, paint.ivScaleReduction.getVisibility()); // the hint zoomed in: the zoom reset shows
        paint.ivScaleReduction.performClick();
        assertEquals(View.GONE, paint.ivScaleReduction.getVisibility());
    }

    @Test
    public void thePictureOpensWhenItsDownloadEndsDuringStartUp() throws Exception {
        // The download starts before any paint screen exists, so its completion cannot be tied to
        // one.
        ImageInfo image = picture("2", "203");
        ZipLoadManager.getInstance().load(image.path, new ImageLoadCallBack(new BottomTabActivity.ImageLoadTask(image),
                BaseApplication.svgPathLogo2, image), RxLifecycle.bind(PublishSubject.create()));
        // The test thread polls the flag with real sleeps, up to 500 × 20 ms = 10 s, and does not
        // run the main looper meanwhile.
        for (int i = 0; i < 500 && !SpUtil.getInstance().getBoolean(image.name); i++) Thread.sleep(20);
        Thread.sleep(200); // unzipped: its end waits on the main thread, ahead of the screen's start-up
        // start, not open, is used so that no second download is set off.
        VectorPaintActivity paint = start(VectorPaintActivity.class, intent(image));
        assertTrue(await(() -> paint.newPaintView != null && paint.colorAdapter != null && paint.newPaintView.isReady));
    }

    @Test
    public void quickPaintFillsTheRestOfTheSelectedColourAfterTheAd() {
        // The main screen loads the rewarded ad that quick paint needs, and the next line waits
        // until it is ready.
        BottomTabActivity main = main();
        assertTrue(await(() -> main.rewardedAd != null && main.rewardedAd.isReady()));
        VectorPaintActivity paint = open(intent(picture("2", "212")));
        paint.ivQuickPaint.performClick();
        // Colour 1 covers regions 1 and 3, so a quick paint of it fills exactly two regions.
        assertTrue(await(() -> paint.newPaintView.filledRegions.size() == 2 && !paint.isPainting));
        FinishedStore store = new FinishedStore();
        assertNotNull(store.findByImageIdAndNumber("212", 1));
        assertNotNull(store.findByImageIdAndNumber("212", 3));
        // Region 2 belongs to the other colour and stays unpainted.
        assertNull(store.findByImageIdAndNumber("212", 2));
    }

    @Test
    public void theGiftAt67PercentGivesThreeDiamonds() {
        for (int n = 1; n <= 66; n++) { // 66 of the 100 regions painted before
            // The records go straight into FinishedStore before the screen opens, so it starts
            // with 66 of 100 regions done.
            MapRegion region = new MapRegion();
            region.imageId = "213";
            region.number = n;
            new FinishedStore().save(region);
        }
        VectorPaintActivity paint = open(intent(picture("4", "213"))); // 10x10 regions, four colours
        paint.ivAdGift.performClick(); // guard: before 67 % the gift does nothing
        assertNull(paint.doubleRewardDialog);
        // In a 10x10 grid region 69 sits at x = (8 + 0.5) / 10 = 0.85, y = (6 + 0.5) / 10 = 0.65,
        // and painting it brings the total to 67 of 100.
        tap(paint, 69, 10, 10);
        assertNotNull(paint.rewardAnimSet); // the gift pulses
        paint.ivAdGift.performClick();
        // The balance is read just before receiving so the check counts only this reward.
        int diamonds = GoldManager.getGold();
        paint.doubleRewardDialog.findViewById(R.id.btn_receive).performClick();
        assertEquals(diamonds + 3, GoldManager.getGold());
        // Once the reward is taken, the gift button is hidden.
        assertEquals(View.GONE, paint.ivAdGift.getVisibility());
    }

    @Test
    public void leavingKeepsTheProgressAndReopeningRestoresIt() {
        SpUtil.getInstance().putBoolean("is_old_user", true); // the loading screen with the animation and the ad slot
        ImageInfo image = picture("3", "206"); // 4x2 regions
        VectorPaintActivity paint = open(intent(image));
        // Region 1 of the 4x2 grid is tapped at x = 0.125, y = 0.25.
        tap(paint, 1, 4, 2);
        // The back key is delivered straight to onKeyDown rather than through the dispatcher.
        paint.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(await(paint::isFinishing));
        // Leaving unfinished stores the picture's id as the last unfinished drawing.
        assertEquals("206", SpUtil.getInstance().getString("last_unfinished_draw"));

        // The zip flag is already set, so reopening loads no zip.
        VectorPaintActivity again = open(intent(image));
        assertEquals(1, again.newPaintView.filledRegions.size());
        // One of eight regions is 12.5%, which the bar shows as 12%.
        assertEquals("12%", again.tvPb.getText().toString());
    }

    @Test
    public void diyShowsThePaletteAndFinishesOnlyByItsButton() {
        Intent intent = intent(picture("2", "202")); // 3x2 regions
        // The isDiy extra switches the screen to its own palette in place of the colour list.
        intent.putExtra("isDiy", true);
        VectorPaintActivity paint = open(intent);
        assertEquals(View.VISIBLE, paint.diyColorLayout.getVisibility());
        assertEquals(View.GONE, paint.colorListView.getVisibility());
        // All six regions of the 3x2 grid are tapped one after another.
        for (int n = 1; n <= 6; n++) tap(paint, n, 3, 2);
        assertEquals(View.VISIBLE, paint.ivDiyFinish.getVisibility());
        // Painting every region in this mode starts no finish screen by itself.
        assertNull(shadowOf(paint).getNextStartedActivity());
        paint.ivDiyFinish.performClick();
        assertEquals(FinishColorPaintActivity.class.getName(), nextStarted(paint).getComponent().getClassName());
    }

    @Test
    public void resetStartsThePictureAgainBlank() {
        ImageInfo image = picture("4", "207"); // 3x2 regions
        VectorPaintActivity paint = open(intent(image));
        tap(paint, 1, 3, 2);
        // The screen's own back button also closes it, which keeps the one painted region in
        // store.
        paint.findViewById(R.id.iv_vector_paint_back).performClick();
        assertTrue(await(paint::isFinishing));

        // The progress screen is started with the same picture as the paint screen.
        Intent progress = new Intent(RuntimeEnvironment.getApplication(), ProgressColorPaintActivity.class);
        progress.putExtra("imageData", image);
        ProgressColorPaintActivity screen = start(ProgressColorPaintActivity.class, progress);
        screen.findViewById(R.id.on_click_view_0396).performClick();
        Intent reopened = nextStarted(screen);
        assertEquals(VectorPaintActivity.class.getName(), reopened.getComponent().getClassName());
        // The reopened paint screen is told it comes from a reset.
        assertEquals("progress_reset", reopened.getStringExtra("source"));
        // The reset removes region 1's record before the paint screen opens again.
        assertNull(new FinishedStore().findByImageIdAndNumber("207", 1));
        assertEquals(0, open(reopened).newPaintView.filledRegions.size());
    }

    @Test
    public void theDoubleTipsOfferGivesTwoTipsAfterTheAd() {
        BottomTabActivity main = main();
        assertTrue(await(() -> main.rewardedAd != null && main.rewardedAd.isReady()));
        // a user of some days waits 10 s without painting before the offer
        SpUtil.getInstance().putLong("first_open_time", System.currentTimeMillis() - 3 * 24 * 3600 * 1000L);
        VectorPaintActivity paint = open(intent(picture("4", "209")));
        // The offer's 10 s delay passes on the looper clock that await moves, well within its 30 s
        // limit.
        assertTrue(await(() -> paint.rlDoubleTips.getVisibility() == View.VISIBLE));
        int tips = AppUtils2.getTipCount();
        paint.rlDoubleTips.performClick();
        assertTrue(await(() -> AppUtils2.getTipCount() == tips + 2));
    }

    /** The paint screen's loading bar moves its stripes by one repeating step, also after a resize. */
    @Test
    public void theLoadingBarKeepsOneStepAfterAResize() {
        // A bare activity hosts the bar, so nothing from the paint screen takes part.
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        FrameLayout root = new FrameLayout(host);
        host.setContentView(root);
        AnimProgressBar bar = new AnimProgressBar(host, null);
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 50, Bitmap.Config.ARGB_8888));
        // The first pass adds the bar at 400 px wide and the second resizes it to 300 px; each
        // pass idles the looper for layout and then draws on a 400x50 bitmap.
        for (int width : new int[] {400, 300}) {
            if (bar.getParent() == null) root.addView(bar, new FrameLayout.LayoutParams(width, 50));
            else bar.setLayoutParams(new FrameLayout.LayoutParams(width, 50));
            shadowOf(Looper.getMainLooper()).idle();
            bar.draw(canvas);
        }
        // The reading is taken after the resize, so only the steps that follow it are counted.
        int before = bar.progressValue;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(before + 10 * 50, bar.progressValue); // 10 steps of 20 ms
    }
}
