package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.abtest.AbTestManager;
import app.analytics.cache.CacheHelper;
import app.data.model.CachedImage;
import app.repository.CollectionRepository;
import app.repository.ImageFileCache;
import com.base.lib.utils.SpAbTestUtil;
import com.base.lib.utils.SpUtil;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.BottomTabActivity;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.series.SeriesImageListActivity;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.SearchImageResultActivity;
import server.TestServer;

/** Library jobs and the A/B assignment. */
@RunWith(RobolectricTestRunner.class)
public class LibraryJobsTest {

    static {
        // Runs once when the class loads, before any library screen is built.
        TestServer.start();
    }

    /**
     * Waits for the four hot pictures to be both loaded and laid out, because callers reach cells
     * through getChildAt.
     */
    private static CategoryActivity openCategories() {
        CategoryActivity screen = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        // the server's hot pictures: 201, 204, 208, 211
        assertTrue(TestServer.idleUntil(() -> screen.imageItems.size() == 4
                && screen.recyclerViewImageList.getChildCount() == 4, 10000));
        return screen;
    }

    /**
     * Static so tests can read intents started by the main screen that openLibrary built. Each
     * call replaces it.
     */
    private static BottomTabActivity main;

    private static LibraryFragment openLibrary() {
        main = Robolectric.buildActivity(BottomTabActivity.class).setup().get();
        // fragments[0] is the library tab.
        LibraryFragment library = (LibraryFragment) main.fragments[0];
        // the server's categories: New, Animals, Plants, Landscape, Special
        assertTrue(TestServer.idleUntil(() -> library.categories.size() == 5, 10000));
        return library;
    }

    private static LoadSvgFragment page(LibraryFragment library, int position) {
        // Idling the main looper lets the page switch finish before the fragment for that position
        // is fetched.
        library.mViewPager.setCurrentItem(position);
        shadowOf(Looper.getMainLooper()).idle();
        return (LoadSvgFragment) library.categoryPagerAdapter.instantiateItem(library.mViewPager, position);
    }

    /** The library shows the server's categories as tabs; a category tab fills its grid from the server. */
    @Test
    public void libraryShowsCategoryTabsAndTheirPictures() {
        LibraryFragment library = openLibrary();
        assertEquals("Animals", library.categoryNames.get(1));
        LoadSvgFragment animals = page(library, 1);
        // animals: 201, 202, 203, 212
        assertTrue(TestServer.idleUntil(() -> animals.adapter.getData().size() == 4
                && animals.mRecyclerView.getChildCount() > 0, 10000));
    }

    /** The banners come from the server; the type-2 banner opens its series screen. */
    @Test
    public void seriesBannerOpensTheSeries() {
        LibraryFragment library = openLibrary();
        assertTrue(TestServer.idleUntil(() -> library.bannerItems.size() == 2, 10000));
        // ViewPager2 keeps its pages in an inner RecyclerView, its first child.
        RecyclerView slides = (RecyclerView) library.mBanner.getViewPager2().getChildAt(0);
        // looping banner: adapter position 2 is the second banner
        library.mBanner.getViewPager2().setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        slides.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SeriesImageListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Farm friends", next.getStringExtra("title"));
    }

    /** The all-categories button opens the category grid; tapping the 3rd category selects the 3rd tab. */
    @Test
    public void categoryScreenSwitchesTheLibraryTab() {
        LibraryFragment library = openLibrary();
        // categoryView sits in the main screen's layout, so it is looked up through main.
        main.findViewById(R.id.categoryView).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        CategoryActivity screen = Robolectric.buildActivity(CategoryActivity.class, next).setup().get();
        RecyclerView grid = screen.recyclerViewCategory;
        assertTrue(TestServer.idleUntil(() -> grid.getChildCount() == 5, 10000));
        grid.getChildAt(2).performClick();
        // Choosing a category closes the screen and moves the pager to index 2, the third tab.
        assertTrue(screen.isFinishing());
        assertEquals(2, library.mViewPager.getCurrentItem());
    }

    /** A fresh install takes its A/B values from config/test.json, a later start the server's; the library keeps hotCategory. */
    @Test
    public void abValuesComeFromTheConfigThenTheServer() {
        AbTestManager ab = AbTestManager.getInstance();
        // Before any refresh, the value comes from the local config, which holds false.
        assertTrue(TestServer.idleUntil(() -> Boolean.FALSE.equals(ab.getTestValue("hotCategory")), 10000));
        // This refresh saves the server's values, which the wait below reads from storage. The
        // value read still changes only after the next refresh.
        ab.refresh(RuntimeEnvironment.getApplication());
        assertTrue(TestServer.idleUntil(() -> SpAbTestUtil.getInstance().getString("sp_latest_ab_test_key", "")
                .contains("\"hotCategory\":true"), 10000));
        ab.refresh(RuntimeEnvironment.getApplication());
        assertTrue(TestServer.idleUntil(() -> Boolean.TRUE.equals(ab.getTestValue("hotCategory")), 10000));
        openLibrary();
        // Opening the library copies the value into its own key.
        assertTrue(SpUtil.getInstance().getBoolean("isHotCategory", false));
    }

    /** A key whose A/B tag the server dropped leaves the saved tag list with only its own entry gone. */
    @Test
    public void aDroppedTagLeavesTheOtherSavedTags() {
        AbTestManager ab = AbTestManager.getInstance();
        assertTrue(TestServer.idleUntil(() -> Boolean.FALSE.equals(ab.getTestValue("hotCategory")), 10000));
        // Two saved tags, A and AB, each ending in ';'. The map ties hotCategory to A.
        SpAbTestUtil.getInstance().putString("sp_test_tags_key", "A;AB;");
        SpAbTestUtil.getInstance().putString("sp_old_tags_map_key", "{\"hotCategory\":\"A\"}");
        // Reading the key drops its tag: "A;" goes and "AB;" stays. Removal must match a whole
        // entry, not the A at the start of AB.
        ab.getTestValue("hotCategory");
        assertEquals("AB;", SpAbTestUtil.getInstance().getString("sp_test_tags_key", ""));
    }

    /** The New tab reads its cached list first (the stored A/B value is a JSON number). */
    @Test
    public void newTabReadsItsCachedList() {
        String cached = "[{\"id\":\"999\"}]";
        CacheHelper.put("key_cache_image_list", cached);
        // Waits until the abtest value is loaded, so the New tab looks up its cache with the
        // stored value.
        assertTrue(TestServer.idleUntil(() -> !"".equals(AbTestManager.getInstance().getTestValue("abtest")), 10000));
        LoadSvgFragment newTab = page(openLibrary(), 0);
        // An exact match with the cached string shows the list came from the cache.
        assertTrue(TestServer.idleUntil(() -> cached.equals(newTab.lastResponseJson), 10000));
    }

    /** Long-press a picture, tap the heart: the picture is a favourite; a tap while the overlay shows only closes it. */
    @Test
    public void longPressHeartAddsAFavourite() {
        CategoryActivity screen = openCategories();
        View cell = screen.recyclerViewImageList.getChildAt(0);
        String id = screen.imageItems.get(0).image.id;
        // A long press shows the overlay with the heart.
        cell.findViewById(R.id.imgContainer).performLongClick();
        View overlay = cell.findViewById(R.id.hint_view);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        cell.findViewById(R.id.item_collect_icon).performClick();
        assertTrue(TestServer.idleUntil(() -> new CollectionRepository().findById(id) != null, 5000));
        cell.findViewById(R.id.imgContainer).performClick();
        assertEquals(View.GONE, overlay.getVisibility());
    }

    /** The search icon opens similar pictures of the same category, leaving out finished ones. */
    @Test
    public void searchShowsSimilarUnfinishedPictures() {
        CategoryActivity screen = openCategories();
        // If 201 is missing, at stays -1. getChildAt(-1) then returns null, and the click line
        // throws.
        int at = -1;
        for (int i = 0; i < screen.imageItems.size(); i++) {
            if ("201".equals(screen.imageItems.get(i).image.id)) at = i;
        }
        CachedImage done = new CachedImage();
        done.imagePath = "203";
        // Saved as finished before the search, so the results must leave 203 out.
        new ImageFileCache().save(done);
        screen.recyclerViewImageList.getChildAt(at).findViewById(R.id.item_action_layout).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SearchImageResultActivity.class.getName(), next.getComponent().getClassName());
        SearchImageResultActivity result = Robolectric.buildActivity(SearchImageResultActivity.class, next).setup().get();
        // animals besides 201: 202, 203 (finished), 212
        assertTrue(TestServer.idleUntil(() -> result.loadingView.getVisibility() == View.GONE
                && result.recyclerView.getChildCount() == 2, 10000));
        // Two pictures remain: 202 and 212.
        assertEquals(2, result.images.size());
        for (int i = 0; i < result.images.size(); i++) {
            assertTrue(!"203".equals(result.images.get(i).image.id));
        }
    }
}
