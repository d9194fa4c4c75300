/*
 * Maps the finished store's regions for a picture id into RegionRecord entries, copying only each
 * region's number. Counting asks the store directly and builds no list.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.repository;

import app.data.model.MapRegion;
import app.repository.FinishedStore;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.entity.RegionRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * The painted regions of a picture.
 */
public class RegionManager {

    public FinishedStore store = new FinishedStore();

    public List<RegionRecord> getRegions(String imageId) {
        // Entries keep the order findByImageId returns them in; an id with no regions gives an
        // empty list.
        List<RegionRecord> list = new ArrayList<>();
        for (MapRegion region : store.findByImageId(imageId)) {
            RegionRecord record = new RegionRecord();
            record.number = region.number;
            list.add(record);
        }
        return list;
    }

    public int countRegions(String imageId) {
        return store.countByImageId(imageId);
    }
}
