package app.billing.paint.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.data.model.MapRegion;

/**
 * A view made of colour regions: it tells its touch listener which region a tap filled (null when
 * the tap filled none) and where the tap was.
 */
public abstract class ColorRegionView extends View {
    /**
     * One listener at a time; setRegionFillListener replaces any earlier one.
     */
    public OnRegionTouchListener regionTouchListener;

    public ColorRegionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRegionFillListener(OnRegionTouchListener listener) {
        this.regionTouchListener = listener;
    }

    public interface OnRegionTouchListener {
        /**
         * mapRegion is null when the tap filled no region; x and y give where the tap was.
         */
        void onRegionTouched(MapRegion mapRegion, float x, float y);
    }
}
