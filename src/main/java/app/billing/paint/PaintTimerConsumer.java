package app.billing.paint;

import android.util.Log;

import app.data.model.MapRegion;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.VectorPaintActivity;

/**
 * Called each tick of the fill timer; fills the unfilled region at the tick's index.
 */
public class PaintTimerConsumer implements io.reactivex.functions.Consumer<Long> {

    public final VectorPaintActivity activity;

    /**
     * periodicTimes is not stored.
     */
    public PaintTimerConsumer(VectorPaintActivity activity, int periodicTimes) {
        this.activity = activity;
    }

    @Override
    public void accept(Long aLong) throws Exception {
        // Logs the tick and tick/100. For example, tick 250 logs "250-2".
        Log.d("VectorPaintActivity", aLong + "-" + (aLong.longValue() / 100));
        int intValue = aLong.intValue();
        // Ticks past the end of the list are skipped.
        if (intValue < activity.pendingRegions.size()) {
            MapRegion mapRegion = activity.pendingRegions.get(intValue);
            // Only the old-bitmap path marks the region as filled in colorAdapter.
            if (!activity.imageInfo.isNewBitmap()) {
                activity.bitmapPaintView.fillRegion(mapRegion);
                activity.colorAdapter.fillRegion(mapRegion);
            } else {
                activity.newPaintView.fillRegionAsync(mapRegion);
            }
        }
    }
}
