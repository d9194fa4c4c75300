package app.decoration;

import android.view.View;
import android.widget.FrameLayout;

/**
 * The guide's OK button: takes the overlay off the window's decor view it was added to.
 */
public class GuideDismissListener implements View.OnClickListener {
    public final GuideOverlayView overlay;

    public GuideDismissListener(GuideOverlayView overlay) {
        this.overlay = overlay;
    }

    @Override
    public void onClick(View v) {
        // Cleared first so a long press or redraw before removal does nothing.
        overlay.showing = false;
        ((FrameLayout) overlay.activity.getWindow().getDecorView()).removeView(overlay);
    }
}
