package app.billing.paint;

import com.base.lib.utils.AppLog;

import app.data.model.ColorGroup;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.VectorPaintActivity;

public class PaintLoadRunnable implements io.reactivex.functions.Action {
    public final VectorPaintActivity activity;

    public PaintLoadRunnable(VectorPaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() throws Exception {
        String str = VectorPaintActivity.TAG;
        AppLog.d(str, "onComplete");
        this.activity.ivQuickPaint.setClickable(true);
        this.activity.isPainting = false;
        // A new bitmap only needs newPaintView touch; the group restore below is skipped.
        if (this.activity.imageInfo.isNewBitmap()) {
            this.activity.newPaintView.setCanTouch(true);
            return;
        }
        // With no current group, currentColor and bitmapPaintView are left unchanged and no regions
        // are shown.
        ColorGroup group = this.activity.colorAdapter.getSelectedItem();
        if (group != null) {
            this.activity.currentColor = group.color;
            this.activity.bitmapPaintView.setCanTouch(true);
            this.activity.bitmapPaintView.selectRegions(group.regions);
        }
    }
}
