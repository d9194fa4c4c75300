/*
 * Fills one region of the paint image for each Long value that a stream emits. Each value indexes
 * paintList to pick a MapRegion. The region is filled in whichever paint view matches the image's
 * bitmap type and then passed to colorAdapter.
 */
package app.billing.paint;

import com.base.lib.utils.AppLog;

import app.data.model.MapRegion;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.VectorPaintActivity;

import java.util.List;

import io.reactivex.functions.Consumer;

public class PaintAllConsumer implements Consumer<Long> {

    public final VectorPaintActivity activity;

    /**
     * A raw list whose elements are cast to MapRegion on read, so it must hold only MapRegion
     * objects.
     */
    public final List paintList;

    public PaintAllConsumer(VectorPaintActivity activity, List paintList) {
        this.activity = activity;
        this.paintList = paintList;
    }

    @Override
    public void accept(Long count) throws Exception {
        AppLog.d("VectorPaintActivity", " paintAll - " + count);
        // The Long is narrowed to an int index. For example, 3 reads paintList.get(3), and a value
        // at or beyond the list size throws IndexOutOfBoundsException.
        int val = (int) (long) count;
        MapRegion mapRegion = (MapRegion) this.paintList.get(val);
        // Both paths then notify colorAdapter. Only the view that does the fill depends on the
        // bitmap type.
        if (activity.imageInfo.isNewBitmap()) {
            // New-format bitmaps are filled through the asynchronous call, while the other path
            // calls fillRegion directly.
            activity.newPaintView.fillRegionAsync(mapRegion);
            activity.colorAdapter.fillRegion(mapRegion);
        }else {
            activity.bitmapPaintView.fillRegion(mapRegion);
            activity.colorAdapter.fillRegion(mapRegion);
        }
    }
}
