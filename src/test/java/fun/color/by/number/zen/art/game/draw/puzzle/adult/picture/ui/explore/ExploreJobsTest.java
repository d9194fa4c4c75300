/*
 * Starts Explore's screens with the same extras and launch calls the app uses, then checks them
 * against the data they load: the daily archive and its unlock, paying diamonds for a series
 * picture or falling back to the diamond picker, the all-series list, the weekly top countdown,
 * retry after an offline start, the daily row's tap targets, the group to collection to detail
 * chain, and the more-themes list. A screen that starts another is checked through the intent
 * Robolectric records, and the next screen is built from that intent. row() is the shared wait
 * that polls until a list has bound a holder at a position.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import com.base.lib.base.BaseApi;
import com.base.lib.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.analytics.GoldManager;
import app.belnonor.dialog.BelnoNorDialog;
import app.belnonor.dialog.ConfirmUnlockDialog;
import app.belnonor.dialog.DiamondPickDialog;
import app.data.model.CachedImage;
import app.explore.daily.DailyExploreAdapter;
import app.repository.ImageFileCache;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.BottomTabActivity;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.VectorPaintActivity;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.theme.ThemeMoreActivity;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore2.NewExploreFragment;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.series.SeriesImageListActivity;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore2.series.SeriesActivity;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.top.SyraVoActivity;
import server.TestServer;

/** Explore's own screens started as the app starts them. */
@RunWith(RobolectricTestRunner.class)
public class ExploreJobsTest {

    static {
        TestServer.start();
    }

    /**
     * If nothing binds within the wait, the second lookup returns null and the call throws
     * NullPointerException, failing the test at that row.
     */
    private static View row(RecyclerView list, int position) {
        TestServer.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The archive's header is today's picture; a month title ignores taps; tapping the locked header unlocks it. */
    @Test
    public void dailyArchive() {
        // The same yyyyMMdd string keys the unlock flag checked at the end, so both use the device
        // date.
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DailyUpdateActivity.class);
        intent.putExtra("currentDay", today);
        intent.putExtra("ts", 60L);
        DailyUpdateActivity activity = Robolectric.buildActivity(DailyUpdateActivity.class, intent).setup().get();
        // Item 0 must then be picture "201" and item 1, with no image, is a month title.
        assertTrue(TestServer.idleUntil(() -> activity.items.size() > 2, 10000));
        assertEquals("201", activity.items.get(0).image.id);
        assertNull(activity.items.get(1).image);

        // Tapping the title must neither unlock the daily picture nor start any screen.
        row(activity.recyclerView, 1).performClick();
        assertFalse(activity.isDailyUnlocked);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Tapping the locked header unlocks it and stores "is_daily_img_unlock" followed by
        // today's date as true.
        row(activity.recyclerView, 0).performClick();
        assertTrue(activity.isDailyUnlocked);
        assertTrue(SpUtil.getInstance().getBoolean("is_daily_img_unlock" + today, false));
    }

    /**
     * Sets the balance first so the price check sees it, launches the list the way the app does
     * from a plain activity, builds it from the recorded intent, and returns once its adapter
     * holds 3 pictures.
     */
    private static SeriesImageListActivity openSeries(int gold) {
        GoldManager.updateDiamondBalance(gold);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SeriesImageListActivity.launch(from, 1, "302", "Garden", "3 pictures", null, null, 1);
        Intent intent = shadowOf(from).getNextStartedActivity();
        SeriesImageListActivity activity = Robolectric.buildActivity(SeriesImageListActivity.class, intent).setup().get();
        assertTrue(TestServer.idleUntil(() -> activity.imageAdapter != null && activity.imageAdapter.getItemCount() == 3, 10000));
        return activity;
    }

    /** A picture of the series priced 20 (price fetched with the series) unlocks after confirming: 150 - 20 left, its lock goes. */
    @Test
    public void seriesPictureUnlocksForItsPrice() {
        SeriesImageListActivity activity = openSeries(150);
        // image_contain must be visible before the tap, so the tap starts an unlock rather than
        // opening the picture.
        View lock = row(activity.recyclerView, 1).findViewById(fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R.id.image_contain);
        assertTrue(TestServer.idleUntil(() -> lock.getVisibility() == View.VISIBLE, 5000));
        row(activity.recyclerView, 1).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof ConfirmUnlockDialog);
        // Confirming spends the price: 150 - 20 = 130.
        confirm.findViewById(2131362365).performClick();
        assertEquals(130, GoldManager.getGold());
        // row() is called again inside the wait because rebinding after the unlock may replace the
        // item view.
        assertTrue(TestServer.idleUntil(() -> row(activity.recyclerView, 1)
                .findViewById(fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R.id.image_contain).getVisibility() == View.GONE, 5000));
    }

    /** With too few diamonds the diamond picker opens and nothing is charged. */
    @Test
    public void seriesPictureWithTooFewDiamondsOpensThePicker() {
        SeriesImageListActivity activity = openSeries(10);
        // With 10 diamonds the tap opens DiamondPickDialog, and the balance stays at 10.
        row(activity.recyclerView, 2).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DiamondPickDialog);
        assertEquals(10, GoldManager.getGold());
    }

    /** The all-series list shows the served series; a tap opens the explore2 series screen with that series' pictures. */
    @Test
    public void allSeriesListOpensASeries() {
        SeriesActivity list = Robolectric.buildActivity(SeriesActivity.class).setup().get();
        assertTrue(TestServer.idleUntil(() -> list.adapter.getItemCount() == 2, 10000));
        row(list.recyclerView, 1).performClick();
        // peekNextStartedActivity waits without removing the intent, so getNextStartedActivity
        // still returns it on the next line.
        TestServer.idleUntil(() -> shadowOf(list).peekNextStartedActivity() != null, 5000);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals("302", intent.getStringExtra("seriesId"));

        // The intent is built into the explore2 SeriesImageListActivity, not the imported one; its
        // title must be "Garden" and its adapter must hold 3 pictures.
        fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore2.series.SeriesImageListActivity series =
                Robolectric.buildActivity(fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore2.series.SeriesImageListActivity.class, intent).setup().get();
        assertTrue(TestServer.idleUntil(() -> series.adapter != null && series.adapter.getItemCount() == 3, 10000));
        assertEquals("Garden", series.tvTitle.getText().toString());
    }

    /** The weekly top list shows the week's pictures and its countdown to Friday ticks each second. */
    @Test
    public void weeklyTopCountsDown() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SyraVoActivity.class);
        intent.putExtra("week", 1);
        intent.putExtra("remoteTimestamp", System.currentTimeMillis());
        SyraVoActivity activity = Robolectric.buildActivity(SyraVoActivity.class, intent).setup().get();
        // The wait needs both the 10 images and a first timer text; the second wait passes only if
        // the text changes afterwards.
        assertTrue(TestServer.idleUntil(() -> activity.images.size() == 10 && activity.tvTimer.getText().length() > 0, 10000));
        String first = activity.tvTimer.getText().toString();
        assertTrue(TestServer.idleUntil(() -> !first.equals(activity.tvTimer.getText().toString()), 3000));
    }

    /** The main screen's Explore tab once its first row (the daily one; the series row follows) is in. */
    private static RecyclerView exploreRows(BottomTabActivity main) {
        ((CommonNavigator) main.bottomTable.getNavigator()).getTitleContainer().getChildAt(1).performClick();
        // Index 1 is the fragment shown by the tab tapped above; row(rows, 0) returns only after
        // the first row has bound.
        RecyclerView rows = ((NewExploreFragment) main.fragments[1]).recyclerView;
        row(rows, 0);
        return rows;
    }

    /**
     * Returns the class name of the next started activity; if none is recorded in time, next[0]
     * stays null and the call throws.
     */
    private static String started(Activity from) {
        Intent[] next = new Intent[1];
        TestServer.idleUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null, 5000);
        return next[0].getComponent().getClassName();
    }

    /** After an offline start the Explore tab offers Retry; the retry lays its rows out on screen, under the Store button. */
    @Test
    public void retryAfterAnOfflineStartShowsTheRows() throws Exception {
        // The old URL is kept for restoring; the closed socket's port was free a moment ago, so
        // nothing should answer requests sent there.
        String server = System.getProperty(BaseApi.SERVER_URL_PROPERTY);
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty(BaseApi.SERVER_URL_PROPERTY, "http://127.0.0.1:" + closed.getLocalPort());   // nothing answers there
        }
        BottomTabActivity main = Robolectric.buildActivity(BottomTabActivity.class).setup().get();
        ((CommonNavigator) main.bottomTable.getNavigator()).getTitleContainer().getChildAt(1).performClick();
        NewExploreFragment explore = (NewExploreFragment) main.fragments[1];
        // The URL is restored in finally, so later tests reach the server even if this wait fails,
        // and the retry tap below uses the restored address.
        try {
            assertTrue(TestServer.idleUntil(() -> explore.tvRetry.getVisibility() == View.VISIBLE, 8000));
        } finally {
            System.setProperty(BaseApi.SERVER_URL_PROPERTY, server);
        }
        explore.tvRetry.performClick();
        // Two laid-out children mean both the daily row and the series row are on screen.
        assertTrue(TestServer.idleUntil(() -> explore.recyclerView.getChildCount() == 2, 8000));
        // getGlobalVisibleRect returns true only when some part of rl_gold is visible, so the
        // laid-out rows must not hide it.
        assertTrue(explore.getView().findViewById(fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R.id.rl_gold).getGlobalVisibleRect(new Rect()));   // the Store button
    }

    /** The daily row: a day opens its picture, the date the archive, today's revealed and finished card the gift wheel. */
    @Test
    public void dailyRowOpensPictureArchiveAndWheel() {
        // Unlocking today's picture and saving a CachedImage with path "201" puts today's card in
        // the revealed and finished state, in which a tap opens the BelnoNorDialog wheel.
        SpUtil.getInstance().putBoolean("is_daily_img_unlock" + new SimpleDateFormat("yyyyMMdd").format(new Date()), true);
        CachedImage done = new CachedImage();
        done.imagePath = "201";
        new ImageFileCache().save(done);
        BottomTabActivity main = Robolectric.buildActivity(BottomTabActivity.class).setup().get();
        DailyExploreAdapter.DailyViewHolder daily = (DailyExploreAdapter.DailyViewHolder) exploreRows(main).findViewHolderForAdapterPosition(0);
        View card = row(daily.recyclerView, 0).findViewById(fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R.id.card_image);
        // The listener is attached after binding, so the test waits for it before checking size
        // and tapping.
        assertTrue(TestServer.idleUntil(() -> card.hasOnClickListeners(), 5000));
        assertTrue(card.getWidth() > 0 && card.getHeight() > 0);      // the gift card has a size to tap
        card.performClick();
        assertTrue(TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof BelnoNorDialog, 5000));
        daily.dateView.performClick();
        assertEquals(DailyUpdateActivity.class.getName(), started(main));
        // Day 1 may not be laid out yet, so the inner list is scrolled first; tapping it must
        // start VectorPaintActivity.
        daily.recyclerView.scrollToPosition(1);
        row(daily.recyclerView, 1).performClick();
        assertEquals(VectorPaintActivity.class.getName(), started(main));
    }

    /** A series row's "more" lists the group's collections; a collection shows its pictures; a picture opens painting. */
    @Test
    public void seriesGroupListsCollectionsAndTheirPictures() {
        BottomTabActivity main = Robolectric.buildActivity(BottomTabActivity.class).setup().get();
        RecyclerView rows = exploreRows(main);
        rows.scrollToPosition(1);
        // more_view on row 1 starts ExploreGroupActivity, which must list 2 collections; its first
        // opens ExploreDetailActivity for "Farm friends" with 3 pictures.
        row(rows, 1).findViewById(fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R.id.more_view).performClick();
        ExploreGroupActivity group = Robolectric.buildActivity(ExploreGroupActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertTrue(TestServer.idleUntil(() -> group.serials.size() == 2, 10000));
        row(group.findViewById(fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R.id.rv_list), 0).performClick();
        ExploreDetailActivity detail = Robolectric.buildActivity(ExploreDetailActivity.class, shadowOf(group).getNextStartedActivity()).setup().get();
        assertEquals("Farm friends", detail.serialInfo.serials_name);
        assertTrue(TestServer.idleUntil(() -> detail.images.size() == 3, 10000));
        row(detail.findViewById(fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R.id.rv_list), 0).performClick();
        assertEquals(VectorPaintActivity.class.getName(), started(detail));
    }

    /** With nothing cached (a fresh install) the more-themes list still asks for the stories and shows them. */
    @Test
    public void moreThemesLoadsTheStoriesOnAFreshInstall() {
        // Nothing is cached first, so the single story can only come from the screen's own
        // request.
        ThemeMoreActivity activity = Robolectric.buildActivity(ThemeMoreActivity.class).setup().get();
        assertTrue(TestServer.idleUntil(() -> activity.exploreList.size() == 1, 10000));
    }
}
