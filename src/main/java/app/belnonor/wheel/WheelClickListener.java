/*
 * Forwards clicks on the wheel's start view to the layout's rotateListener as onStartClick, and
 * only when a listener is set.
 */
package app.belnonor.wheel;

import android.view.View;
import android.widget.ImageView;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.belnonor.BelnoNorLayout;

public class WheelClickListener implements View.OnClickListener {
    public final BelnoNorLayout layout;

    public WheelClickListener(BelnoNorLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (layout.rotateListener != null) {
            // The cast means this listener must only be attached to an ImageView.
            layout.rotateListener.onStartClick((ImageView) v);
        }
    }
}
