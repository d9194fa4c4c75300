/*
 * Handles a failure of the region fill timer by re-enabling the quick paint button, clearing
 * isPainting and restoring touch on whichever paint view is active.
 */
package app.billing.paint;

import com.base.lib.utils.AppLog;

import app.data.model.ColorGroup;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.VectorPaintActivity;

/**
 * Error handler for the region fill timer.
 * Re-enables touch input and resets loading state.
 */
public class PaintLoadErrorConsumer implements io.reactivex.functions.Consumer<Throwable> {

    public final VectorPaintActivity activity;

    public PaintLoadErrorConsumer(VectorPaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        AppLog.d(VectorPaintActivity.TAG, "onError");
        // This runs before any branch, so the button works again even when no color group is
        // selected.
        activity.ivQuickPaint.setClickable(true);
        activity.isPainting = false;
        // For the older bitmap view, the selected color group is made current again and its
        // regions are reselected; with no selection, touch is left as it was.
        if (!activity.imageInfo.isNewBitmap()) {
            ColorGroup groupUnfinished = activity.colorAdapter.getSelectedItem();
            if (groupUnfinished != null) {
                activity.currentColor = groupUnfinished.color;
                activity.bitmapPaintView.setCanTouch(true);
                activity.bitmapPaintView.selectRegions(groupUnfinished.regions);
                return;
            }
            return;
        }
        // New-bitmap mode only re-enables touch on newPaintView.
        activity.newPaintView.setCanTouch(true);
    }
}
