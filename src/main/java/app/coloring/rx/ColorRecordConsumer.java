/*
 * Saves one region's fill colour. It looks up a stored record by image id and number and inserts
 * the region if none exists; otherwise it copies the new colour onto the stored record and updates
 * that record.
 */
package app.coloring.rx;

import app.data.model.MapRegion;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.paint.ColoringSurefaceView;

import io.reactivex.functions.Consumer;

/**
 * 保存区域的填色记录：没有则插入，有则更新颜色
 */
public class ColorRecordConsumer implements  Consumer<Object>{


    private final ColoringSurefaceView view;

    public ColorRecordConsumer(ColoringSurefaceView coloringSurefaceView) {
        this.view = coloringSurefaceView;
    }

    @Override
    public void accept(Object region) throws Exception {

        // The cast throws ClassCastException for anything that is not a MapRegion; a null passes
        // the cast and is rejected below.
        MapRegion mapRegion = (MapRegion) region;
        // Nothing is saved until filledRegionManager exists.
        if (view.filledRegionManager == null) return;
        if (mapRegion == null) return;
        MapRegion existRegion = view.filledRegionManager.findByImageIdAndNumber(mapRegion.imageId, mapRegion.number);
        if (existRegion == null) {
            view.filledRegionManager.dao.insertAll(new MapRegion[]{mapRegion});
            return;
        }
        // Only the colour is taken from the incoming region; the stored record's other fields stay
        // as they were.
        existRegion.color = mapRegion.color;
        view.filledRegionManager.dao.updateAll(new MapRegion[]{existRegion});
    }
}
