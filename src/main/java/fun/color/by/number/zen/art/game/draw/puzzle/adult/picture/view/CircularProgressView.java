/*
 * Adds nothing to LoadVideoProgressView; it only exposes the two-argument constructor used when
 * inflating from a layout.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Ring showing progress out of maxProgress.
 */
public class CircularProgressView extends LoadVideoProgressView {

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
