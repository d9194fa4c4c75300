/*
 * Handles a touch on the paint view. It dismisses the one-time paint guide and the tip, resets the
 * activity's region timing and touch flag, then fills the touched region through the color
 * adapter. The image_start event is logged for the first region filled.
 */
package app.billing.paint;

import android.os.Bundle;
import android.view.View;

import com.base.lib.utils.SpUtil;

import app.analytics.AnalyticsTracker;
import app.data.model.MapRegion;
import app.billing.paint.view.widget.ColorRegionView;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.VectorPaintActivity;

public class PaintTouchListener implements ColorRegionView.OnRegionTouchListener {
    public final VectorPaintActivity activity;

    public PaintTouchListener(VectorPaintActivity vectorPaintActivity) {
        this.activity = vectorPaintActivity;
    }

    @Override
    public void onRegionTouched(MapRegion mapRegion, float x, float y) {
        // The guide is dismissed on the first touch only, and the stored preference records that
        // it was shown.
        if (this.activity.showPaintGuide) {
            this.activity.showPaintGuide = false;
            SpUtil.getInstance().putBoolean("is_paint_guide_showed", true);
            this.activity.paintGuideView.setVisibility(View.GONE);
        }
        this.activity.hideTip();
        this.activity.regionStartTime = this.activity.currentTime;
        this.activity.isTouching = false;
        // A null region still dismisses the guide and tip and resets timing above, but it fills
        // nothing and leaves hasPainted unchanged.
        if (mapRegion == null) {
            return;
        }
        this.activity.colorAdapter.fillRegion(mapRegion);
        // hasPainted is set after this, so image_start is logged once, for the first region
        // applied.
        if (!this.activity.hasPainted) {
            AnalyticsTracker tracker = AnalyticsTracker.getInstance();
            String id = this.activity.imageInfo.id;
            Bundle bundle = new Bundle();
            bundle.putString("value", id);
            tracker.logEvent("image_start", bundle);
        }
        this.activity.hasPainted = true;
    }
}
