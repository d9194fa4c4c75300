package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.analytics.cache.CacheHelper;
import app.data.model.CachedImage;
import app.repository.CollectionRepository;
import app.repository.ImageFileCache;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.SearchImageResultActivity;
import server.TestServer;

/** Library jobs L3-L5 on the all-categories screen and the similar-pictures screen. */
@RunWith(RobolectricTestRunner.class)
public class LibraryJobsTest {

    static {
        TestServer.start();
    }

    private static CategoryActivity openCategories() {
        CacheHelper.put("sp_key_category", "[{\"id\":\"\",\"key\":\"New\",\"name\":\"New\"},"
                + "{\"id\":\"2\",\"key\":\"ANI\",\"name\":\"Animals\"},{\"id\":\"3\",\"key\":\"PLA\",\"name\":\"Plants\"}]");
        CategoryActivity screen = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        // the server's hot pictures: 201, 204, 208, 211
        assertTrue(TestServer.idleUntil(() -> screen.imageItems.size() == 4
                && screen.recyclerViewImageList.getChildCount() == 4, 10000));
        return screen;
    }

    /** L3: the category grid shows the cached categories; a tap closes the screen. */
    @Test
    public void categoryScreenShowsCategoriesAndHotPictures() {
        CategoryActivity screen = openCategories();
        RecyclerView grid = screen.recyclerViewCategory;
        assertEquals(3, grid.getChildCount());
        grid.getChildAt(2).performClick();
        assertTrue(screen.isFinishing());
    }

    /** L4: long-press a picture, tap the heart: the picture is a favourite; a tap while the overlay shows only closes it. */
    @Test
    public void longPressHeartAddsAFavourite() {
        CategoryActivity screen = openCategories();
        View cell = screen.recyclerViewImageList.getChildAt(0);
        String id = screen.imageItems.get(0).image.id;
        cell.findViewById(R.id.imgContainer).performLongClick();
        View overlay = cell.findViewById(R.id.hint_view);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        cell.findViewById(R.id.item_collect_icon).performClick();
        assertTrue(TestServer.idleUntil(() -> new CollectionRepository().findCollection(id) != null, 5000));
        cell.findViewById(R.id.imgContainer).performClick();
        assertEquals(View.GONE, overlay.getVisibility());
    }

    /** L5: the search icon opens similar pictures of the same category, leaving out finished ones. */
    @Test
    public void searchShowsSimilarUnfinishedPictures() {
        CategoryActivity screen = openCategories();
        int at = -1;
        for (int i = 0; i < screen.imageItems.size(); i++) {
            if ("201".equals(screen.imageItems.get(i).image.id)) at = i;
        }
        CachedImage done = new CachedImage();
        done.imagePath = "203";
        new ImageFileCache().save(done);
        screen.recyclerViewImageList.getChildAt(at).findViewById(R.id.item_action_layout).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SearchImageResultActivity.class.getName(), next.getComponent().getClassName());
        SearchImageResultActivity result = Robolectric.buildActivity(SearchImageResultActivity.class, next).setup().get();
        // animals besides 201: 202, 203 (finished), 212
        assertTrue(TestServer.idleUntil(() -> result.loadingView.getVisibility() == View.GONE
                && result.recyclerView.getChildCount() == 2, 10000));
        assertEquals(2, result.images.size());
        for (int i = 0; i < result.images.size(); i++) {
            assertTrue(!"203".equals(result.images.get(i).image.id));
        }
    }
}
