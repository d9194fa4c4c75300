/*
 * Robolectric tests of the finish and share screens, started directly with the extras the paint
 * screen and the lists pass them. Helpers download a picture by its index in the whole library
 * through the app's zip loader, open FinishColorPaintActivity for it, register a share target in
 * the package manager, and wait for the next activity or chooser the screen starts. State outlives
 * each test: SpUtil counters keyed by today's date, tip and diamond balances, FinishedStore and
 * ImageFileCache. Tests therefore read a value before acting and assert the change, or set the
 * preference they depend on first. Waits run on TestServer.idleUntil with a condition and a limit
 * in milliseconds.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaFormat;
import android.os.Environment;
import android.view.View;

import androidx.core.content.FileProvider;

import com.base.lib.api.Api;
import com.base.lib.api.bean.ImageInfo;
import com.base.lib.base.BaseApplication;
import com.base.lib.net.download.ZipLoadManager;
import com.base.lib.utils.SpUtil;
import com.hjq.permissions.Permission;
import com.trello.rxlifecycle3.RxLifecycle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import app.billing.paint.ImageLoadCallBack;
import app.data.model.MapRegion;
import app.repository.FinishedStore;
import app.repository.ImageFileCache;
import app.analytics.GoldManager;
import app.util.AppUtils2;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.BottomTabActivity;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.VectorPaintActivity;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.theme.SectionShareActivity;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.store.StoreActivity;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.theme.ThemeFinishedActivity;
import io.reactivex.subjects.PublishSubject;
import server.TestServer;

/** §1.4 Finishing & sharing: the finish screens started with the extras the paint screen gives them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FinishJobsTest {

    static {
        // Started once at class load, before picture or info call the API.
        TestServer.start();
    }

    /** FileProvider keeps its roots in a static cache; each test has its own external files folder. */
    @Before
    public void freshFileProviderRoots() throws Exception {
        // Reflection is needed because the field is private; if the library renamed it,
        // getDeclaredField would throw NoSuchFieldException and every test would fail in setup.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * The same yyyyMMdd form ends the daily keys; it is computed once at class load, so a run
     * crossing midnight would check the previous day's keys.
     */
    private static final String TODAY = new SimpleDateFormat("yyyyMMdd").format(new Date());

    /** A picture of the stand-in server, downloaded through the app's zip download into the folder the code reads. */
    static ImageInfo picture(int skip) {
        // The callback is the one the main screen uses, so the zip is unpacked into the folder the
        // screens read.
        ImageInfo image = info(skip);
        ZipLoadManager.getInstance().load(image.path,
                new ImageLoadCallBack(new BottomTabActivity.ImageLoadTask(image), BaseApplication.svgPathLogo2, image),
                RxLifecycle.bind(PublishSubject.create()));
        // Download and unpacking are complete once the boolean keyed by the picture's name is set,
        // allowing up to 10 s.
        assertTrue(TestServer.idleUntil(() -> SpUtil.getInstance().getBoolean(image.name), 10000));
        return image;
    }

    /** A picture of the stand-in server's library, as the list gets it. */
    static ImageInfo info(int skip) {
        Map<String, Object> params = new HashMap<>();
        // An empty category and a limit of 1 make skip pick the single picture at that index;
        // get(0) throws when the library has fewer pictures.
        params.put("categoryId", "");
        params.put("skip", skip);
        params.put("limit", 1);
        return Api.getApiService().generalImageList(params).blockingFirst().getData().get(0);
    }

    /** The finish screen as PaintExitAnimListener (from painting) or the lists (isPaintView=false) start it. */
    static FinishColorPaintActivity finish(ImageInfo image, boolean isPaintView) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FinishColorPaintActivity.class);
        intent.putExtra("imageData", image);
        intent.putExtra("isPaintView", isPaintView);
        intent.putExtra("source", "test");
        // The region count is always 4 here, whatever the picture.
        intent.putExtra("regionCount", 4);
        FinishColorPaintActivity activity = Robolectric.buildActivity(FinishColorPaintActivity.class, intent).setup().get();
        // A condition that never holds just runs the screen's start-up work for 300 ms.
        TestServer.idleUntil(() -> false, 300);
        return activity;
    }

    /** The record painting leaves for the picture's region 1, which the replay video plays back. */
    static void paintedRegionOne(ImageInfo image) {
        MapRegion region = new MapRegion();
        // Only image id and region number are set, which is enough for a record of a painted
        // region.
        region.imageId = image.id;
        region.number = 1;
        new FinishedStore().save(region);
    }

    static Intent next(Activity activity) {
        Intent[] next = new Intent[1];
        // Returns null when nothing is started within 5 s.
        TestServer.idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, 5000);
        return next[0];
    }

    /** One app on the device takes image shares. */
    static void shareTarget() throws Exception {
        shareTarget("image/*");
    }

    static void shareTarget(String type) throws Exception {
        ComponentName target = new ComponentName("test.share", "test.share.Target");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // Registering the component first lets the filter below attach to a known activity.
        pm.addActivityIfNotPresent(target);
        // ACTION_SEND with the default category and a MIME type matches a share intent of that
        // type, so the chooser finds one target.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType(type);
        pm.addIntentFilterForActivity(target, filter);
    }

    /** The chooser the screen starts for a result (its work runs on RxJava's threads). */
    static ShadowActivity.IntentForResult chooser(Activity activity) {
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        // Up to 20 s is allowed, as the sharing work runs off the main thread before the chooser
        // starts.
        TestServer.idleUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivityForResult()) != null, 20000);
        assertNotNull(started[0]);
        return started[0];
    }

    /** A tap, then the main looper runs (the tap's debouncer re-enables taps there). */
    static void tap(View view) {
        view.performClick();
        // Without this idle a second tap could fall inside the debouncer's window and be ignored.
        idle();
    }

    static void idle() {
        // The never-true condition makes this a plain 100 ms run of the loopers.
        TestServer.idleUntil(() -> false, 100);
    }

    @Test
    public void finishingAPictureCountsItOnceAndShowsTheRank() {
        ImageInfo image = picture(0);
        // Both counters are read first because earlier tests may already have raised them.
        int painted = SpUtil.getInstance().getInt("paint_count", 0), today = SpUtil.getInstance().getInt("daily_paint_sum" + TODAY, 0);
        FinishColorPaintActivity done = finish(image, true);
        assertTrue(TestServer.idleUntil(() -> done.llTimerRank.getVisibility() == View.VISIBLE, 5000));
        assertTrue(TestServer.idleUntil(() -> done.llBtnTab.getVisibility() == View.VISIBLE, 5000));   // the bar, once the animation ends
        // the first picture ever says so; later ones show "ahead of x%"
        if (new ImageFileCache().count() == 1) {
            assertEquals(done.getString(R.string.finish_timer_first), done.tvTimerRank.getText().toString());
        } else {
            assertTrue(done.tvRank.getText().toString().endsWith("%"));
        }
        // Both counters rise by exactly one on the finish opened from painting.
        assertEquals(painted + 1, SpUtil.getInstance().getInt("paint_count", 0));
        assertEquals(today + 1, SpUtil.getInstance().getInt("daily_paint_sum" + TODAY, 0));
        // Finishing records the picture in ImageFileCache under its id.
        assertNotNull(new ImageFileCache().findByPath(image.id));
        // opened again from My Work: no counter changes, Reset offered
        FinishColorPaintActivity again = finish(image, false);
        assertEquals(View.VISIBLE, again.llReset.getVisibility());
        assertEquals(painted + 1, SpUtil.getInstance().getInt("paint_count", 0));
        assertEquals(today + 1, SpUtil.getInstance().getInt("daily_paint_sum" + TODAY, 0));
        // guard: without imageData the screen closes
        assertTrue(Robolectric.buildActivity(FinishColorPaintActivity.class).setup().get().isFinishing());
    }

    @Test
    public void sharingGivesOneTipForEachOfTheFirstThreePicturesADay() throws Exception {
        shareTarget();
        // Four different pictures, at indexes 1 to 4, are finished and each is shared twice.
        for (int i = 0; i < 4; i++) {
            FinishColorPaintActivity done = finish(picture(1 + i), true);
            int before = AppUtils2.getTipCount();
            for (int share = 0; share < 2; share++) {
                tap(done.llShare);
                ShadowActivity.IntentForResult chooser = chooser(done);
                // Request code 100 marks the picture share.
                assertEquals(100, chooser.requestCode);
                // The chooser returns RESULT_OK with no data, and the reward depends only on that
                // result.
                shadowOf(done).receiveResult(chooser.intent, Activity.RESULT_OK, null);
                idle();
            }
            // the second share of the same picture gives nothing; the fourth picture nothing at all
            assertEquals(i < 3 ? before + 1 : before, AppUtils2.getTipCount());
        }
    }

    @Test
    public void sharesOfAnEarlierDayDoNotCountToday() throws Exception {
        shareTarget();
        // Yesterday is now minus 86,400,000 ms, written in the same yyyyMMdd form.
        String yesterday = new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() - 86_400_000L));
        // The stored value pairs a date with a count, here three shares on yesterday's date.
        SpUtil.getInstance().putString("sharing_rewards", yesterday + "-3");
        for (int i = 0; i < 2; i++) {
            FinishColorPaintActivity done = finish(picture(1 + i), true);
            int before = AppUtils2.getTipCount();
            tap(done.llShare);
            shadowOf(done).receiveResult(chooser(done).intent, Activity.RESULT_OK, null);
            idle();
            // Each share today still earns a tip, so yesterday's count of three is not applied to
            // today.
            assertEquals(before + 1, AppUtils2.getTipCount());
        }
    }

    @Test
    public void theVideoIsRenderedOnceThenShared() throws Exception {
        // The share target here accepts video only.
        shareTarget("video/*");
        // the device's H.264 encoder (Robolectric's codec: each frame in, one sample out)
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC,
                new ShadowMediaCodec.CodecConfig(3_000_000, 16, (in, out) -> {
                    // The encoder callback consumes each input frame by moving its position to the
                    // limit and writes one byte as the sample.
                    in.position(in.limit());
                    out.put((byte) 1);
                }));
        ImageInfo image = picture(9);
        // The replay needs at least one painted region record for the picture.
        paintedRegionOne(image);
        FinishColorPaintActivity done = finish(image, true);
        assertEquals(View.VISIBLE, done.llSaveVideo.getVisibility());
        tap(done.llSaveVideo);
        // Rendering is flagged as soon as the button is tapped.
        assertTrue(done.videoSaving);
        tap(done.llSaveVideo); // ignored while rendering
        // Rendering may take up to 30 s before videoSaved is set.
        assertTrue(TestServer.idleUntil(() -> done.videoSaved, 30000));
        // The video is written as share.mp4 in the app's external Movies folder.
        File video = new File(done.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "share.mp4");
        assertTrue(video.isFile());
        // Request code 101 marks the video share, started once rendering ends.
        assertEquals(101, chooser(done).requestCode);
        long rendered = video.lastModified();
        tap(done.llSaveVideo); // shared again without rendering
        assertEquals(101, chooser(done).requestCode);
        // An unchanged modification time shows that the second share reused the file.
        assertEquals(rendered, video.lastModified());
        assertFalse(done.videoSaving);
    }

    @Test
    public void aVideoThatCannotBeMadeCanBeTriedAgain() {
        ImageInfo image = picture(10);
        paintedRegionOne(image);
        FinishColorPaintActivity done = finish(image, true);
        assertTrue(new File(image.getLocalPath(), "map.webp").delete()); // the video has no map to replay
        tap(done.llSaveVideo);
        // The failure has to clear videoSaving again, or the button could not be tapped once more.
        assertTrue(TestServer.idleUntil(() -> !done.videoSaving, 10000));
        assertEquals(View.GONE, done.progressSaveVideo.getVisibility());
        assertFalse(done.videoSaved);
    }

    @Test
    public void savingPutsThePictureInTheGallery() {
        // Storage permission is granted first so the save goes through without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.Group.STORAGE);
        FinishColorPaintActivity done = finish(picture(5), true);
        tap(done.llDownload);
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Exactly one file whose name starts with colorMaster appears in the app's Pictures
        // folder.
        assertTrue(TestServer.idleUntil(() -> dir.list((d, n) -> n.startsWith("colorMaster")).length == 1, 5000));
        assertEquals(done.getString(R.string.save_sd), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savingAStoryPicturePutsItInTheGallery() {
        ImageInfo image = picture(11);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SectionShareActivity.class);
        // This screen takes the picture under imageInfo, not imageData.
        intent.putExtra("imageInfo", image);
        intent.putExtra("isPaintView", true);
        SectionShareActivity share = Robolectric.buildActivity(SectionShareActivity.class, intent).setup().get();
        tap(share.findViewById(R.id.tv_save));
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The toast is waited for before the folder is read, so the file is written by then.
        assertTrue(TestServer.idleUntil(() -> share.getString(R.string.saved).equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(1, dir.list((d, n) -> n.startsWith("colorMaster")).length);
    }

    @Test
    public void tenDiamondsRemoveTheWatermark() {
        FinishColorPaintActivity done = finish(picture(4), true);
        int diamonds = GoldManager.getGold();
        // guard: fewer than 10 diamonds opens the store and charges nothing
        GoldManager.updateDiamondBalance(-diamonds);
        tap(done.rlWater);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.cb_watch_ad));
        assertEquals(StoreActivity.class.getName(), next(done).getComponent().getClassName());
        // The balance is still 0, so nothing was charged.
        assertEquals(0, GoldManager.getGold());
        // With 12 diamonds, the next purchase leaves 12 - 10 = 2.
        GoldManager.updateDiamondBalance(12);
        tap(done.rlWater);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.cb_watch_ad));
        assertEquals(2, GoldManager.getGold());
        // The screen records that the watermark is skipped and hides its button.
        assertTrue(done.skipWatermark);
        assertEquals(View.GONE, done.rlWater.getVisibility());
    }

    @Test
    public void resetDeletesTheRecordsThenRepaints() {
        ImageInfo image = picture(6);
        MapRegion region = new MapRegion();
        region.imageId = image.id;
        region.number = 1;
        // The record carries a colour as well as its region number.
        region.color = "#E53935";
        new FinishedStore().save(region);
        // Opening from painting first records the finished picture, which the reset must then
        // remove.
        finish(image, true);
        // Opened as from the lists, the screen offers Reset.
        FinishColorPaintActivity done = finish(image, false);
        tap(done.llReset);
        Intent paint = next(done);
        assertNotNull(paint);
        assertEquals(VectorPaintActivity.class.getName(), paint.getComponent().getClassName());
        assertEquals("finished_reset", paint.getStringExtra("source"));
        // The reset deletes both the finished-image entry and every region record before the paint
        // screen reopens.
        assertNull(new ImageFileCache().findByPath(image.id));
        assertEquals(0, new FinishedStore().countByImageId(image.id));
        assertTrue(done.isFinishing());
    }

    @Test
    public void theSecondPictureOfTheDayOpensTheGift() {
        // The daily count is set to 1 so this finish makes it the second picture of the day.
        SpUtil.getInstance().putInt("daily_paint_sum" + TODAY, 1);
        FinishColorPaintActivity done = finish(picture(7), true);
        // The progress text reads 2/4 after the second picture of the day.
        assertTrue(TestServer.idleUntil(() -> done.tvPb.getText().toString().equals("2/4"), 5000));
        tap(done.imgContinue);
        Intent gift = next(done);
        assertEquals(DailyChallengeRewardActivity.class.getName(), gift.getComponent().getClassName());
        // The reward screen is told it is day 2.
        assertEquals(2, gift.getIntExtra("rewardDay", 0));
        DailyChallengeRewardActivity reward = Robolectric.buildActivity(DailyChallengeRewardActivity.class, gift).setup().get();
        int before = AppUtils2.getTipCount();
        tap(reward.tvReceive);
        // A second tap on receive gives nothing more.
        tap(reward.tvReceive);
        assertEquals(before + 1, AppUtils2.getTipCount());
        // The flag key joins the reward day and today's date.
        assertTrue(SpUtil.getInstance().getBoolean("is_daily_challenge_rewarded_2" + TODAY, false));
    }

    @Test
    public void likingAWallpaperThanksAndUnlikingCancels() {
        ImageInfo image = picture(8);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperFinishActivity.class);
        intent.putExtra("imageData", image);
        intent.putExtra("isPaintView", true);
        intent.putExtra("source", "test");
        WallpaperFinishActivity wall = Robolectric.buildActivity(WallpaperFinishActivity.class, intent).setup().get();
        // The 300 ms run lets the start-up work show the like button.
        TestServer.idleUntil(() -> false, 300);
        assertEquals(View.VISIBLE, wall.ivLike.getVisibility());
        tap(wall.ivLike);
        // The like and unlike toasts are checked by their literal text.
        assertEquals("Thank you for recommend!", ShadowToast.getTextOfLatestToast());
        assertTrue(SpUtil.getInstance().getBoolean("is_like_wallpaper" + image.id, false));
        // The extra idle spaces the two taps apart before the like is toggled back.
        idle();
        tap(wall.ivLike);
        assertEquals("Cancel it!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharingAWallpaperWithoutItsFileHidesTheSpinner() {
        ImageInfo image = picture(8);
        // Deleting the finished image leaves the share with no file to send.
        assertTrue(new File(image.getFinishedImgPath()).delete());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperFinishActivity.class);
        intent.putExtra("imageData", image);
        intent.putExtra("source", "test");
        WallpaperFinishActivity wall = Robolectric.buildActivity(WallpaperFinishActivity.class, intent).setup().get();
        tap(wall.findViewById(R.id.iv_share));
        // Without the file the share stops, and the spinner has to be hidden again.
        assertTrue(TestServer.idleUntil(() -> wall.gifViewSave.getVisibility() == View.GONE, 5000));
    }

    @Test
    public void aStoryPictureLeadsToTheNextPicture() {
        ImageInfo image = picture(11);
        image.nextImageInfo = info(10); // as the section list links an item to the one after it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SectionShareActivity.class);
        intent.putExtra("imageInfo", image);
        intent.putExtra("isPaintView", true);
        SectionShareActivity share = Robolectric.buildActivity(SectionShareActivity.class, intent).setup().get();
        // The story picture is recorded as finished before the continue button is checked.
        assertTrue(TestServer.idleUntil(() -> new ImageFileCache().findByPath(image.id) != null, 5000));
        assertTrue(TestServer.idleUntil(() -> share.tvContinue.getVisibility() == View.VISIBLE, 5000));
        tap(share.tvContinue);
        Intent card = next(share);
        assertEquals(ThemeFinishedActivity.class.getName(), card.getComponent().getClassName());
        ThemeFinishedActivity theme = Robolectric.buildActivity(ThemeFinishedActivity.class, card).setup().get();
        tap(theme.findViewById(2131362960));
        Intent paint = next(theme);
        assertEquals(VectorPaintActivity.class.getName(), paint.getComponent().getClassName());
        // The paint screen is started with the theme_finish_next source.
        assertEquals("theme_finish_next", paint.getStringExtra("source"));
    }
}
