/*
 * Checks the repository classes over the Room database under Robolectric. Fills saved through
 * FinishedStore are read back per image and per region number, and deleted per image. Writes made
 * through DrawingStore, FinishedStore and ImageFileCache are read back through the DAOs that
 * AppDatabase hands out. A favourite goes in and out through CollectionRepository.
 */
package app.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.data.model.CachedImage;
import app.data.model.CollectionRecord;
import app.data.model.ImageEntry;
import app.data.model.MapRegion;

import com.base.lib.base.BaseApplication;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.db.AppDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The stores on the app's Room database, as the paint screen, My Work and the favourites use them.
 * AppDatabase takes its context from BaseApplication, so the test runs under that Application
 * (ColorPaintApplication's base) until ColorPaintApplication itself compiles.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DataStoreTest {

    /**
     * Builds a fill with only imageId, number and color set; the other MapRegion fields keep their
     * defaults.
     */
    private static MapRegion region(String imageId, int number, String color) {
        MapRegion region = new MapRegion();
        region.imageId = imageId;
        region.number = number;
        region.color = color;
        return region;
    }

    @Test
    public void fillsAreSavedAndReadBackAsThePaintScreenReadsThem() {
        FinishedStore store = new FinishedStore();
        store.save(region("101", 3, "#ff0000"));
        store.save(region("101", 5, "#00ff00"));
        // Filling a region again keeps one row for it.
        store.save(region("101", 3, "#ff0000"));

        // Numbers 3 and 5 were saved, then 3 again, so two rows remain, and the row for number 3
        // is expected first.
        List<MapRegion> fills = store.findByImageId("101");
        assertEquals(2, fills.size());
        assertEquals(3, fills.get(0).number);
        assertEquals("#00ff00", store.findByImageIdAndNumber("101", 5).color);
        // Number 4 was never filled, so the lookup gives null rather than an empty region.
        assertNull(store.findByImageIdAndNumber("101", 4));

        // Restarting a picture clears its fills.
        store.deleteByImageId("101");
        assertEquals(0, store.findByImageId("101").size());
    }

    @Test
    public void aFinishedPictureIsCountedWhereMyWorkCountsIt() {
        // Both pictures get a drawing entry and one fill, so both count as started; only 201 gets
        // a CachedImage below, so only 201 counts as finished.
        for (String id : new String[] {"201", "202"}) {
            ImageEntry entry = new ImageEntry();
            // imgId is an int while the fill and the cache key the picture by string, so the same
            // id is parsed here to keep the three rows matching.
            entry.imgId = Integer.parseInt(id);
            entry.name = "picture" + id;
            new DrawingStore().save(entry, false);
            new FinishedStore().save(region(id, 1, "#000000"));
        }
        CachedImage finished = new CachedImage();
        finished.imagePath = "201";
        finished.finishTime = 1700000000L;
        new ImageFileCache().save(finished);

        AppDatabase db = AppDatabase.getInstance();
        List<String> started = db.getRegionInfoDao().getImageIds();
        assertTrue(started.contains("201") && started.contains("202"));
        assertEquals("picture201", db.getUserImageInfoDao().getUserImageInfoByImgId("201").name);
        // imagePath "201" is the key getImageById finds, and 202 was never cached, so it reads as
        // null.
        assertNotNull(db.imageDao().getImageById("201"));
        assertNull(db.imageDao().getImageById("202"));
        // The finish time written through ImageFileCache comes back unchanged through
        // finishedImageDao.
        assertEquals(1700000000L, db.finishedImageDao().getFinishedImage("201").finishTime);
    }

    @Test
    public void aFavouriteIsAddedAndRemoved() {
        CollectionRepository favourites = new CollectionRepository();
        CollectionRecord record = new CollectionRecord();
        record.imgId = "301";
        record.collectionTs = 1L;
        // collectionTs is set because the record is stored whole; the test reads back only by
        // imgId.
        favourites.insertIfAbsent(record);
        assertNotNull(favourites.findById("301"));

        favourites.deleteById("301");
        assertNull(favourites.findById("301"));
    }
}
