/*
 * Touch listener that hides the adapter's long-press overlay on any touch, skipping this when the
 * adapter is null.
 */
package app.library.image;

import android.view.MotionEvent;
import android.view.View;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.library.LoadSvgFragment;

public class LoadSvgTouchListener implements View.OnTouchListener {
    public final LoadSvgFragment fragment;

    public LoadSvgTouchListener(LoadSvgFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (fragment.adapter != null) {
            fragment.adapter.hideOverlay();
        }
        // Returning false leaves the event unconsumed, so the view's normal touch handling still
        // runs.
        return false;
    }
}
