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
        this.activity.isLoading = false;
        // A new bitmap only needs paintView touch; the group restore below is skipped.
        if (this.activity.imageInfo.isNewBitmap()) {
            this.activity.paintView.setCanTouch(true);
            return;
        }
        // With no current group, currentColor and paintCanvas are left unchanged and no regions
        // are shown.
        ColorGroup group = this.activity.regionStore.currentGroup();
        if (group != null) {
            this.activity.currentColor = group.color;
            this.activity.paintCanvas.setCanTouch(true);
            this.activity.paintCanvas.showRegions(group.regions);
        }
    }
}
