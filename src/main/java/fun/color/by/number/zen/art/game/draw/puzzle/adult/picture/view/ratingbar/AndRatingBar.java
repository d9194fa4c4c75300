/*
 * Wraps RatingBar's change listener so callers receive this view typed as AndRatingBar.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * Star rating bar that reports each rating change to its listener.
 */
public class AndRatingBar extends RatingBar {

    public AndRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        // Registering a new listener replaces the previous one, as RatingBar keeps a single
        // listener.
        setOnRatingBarChangeListener((bar, rating, fromUser) -> listener.onRatingChanged(this, rating, fromUser));
    }

    public interface OnRatingChangeListener {
        /**
         * The default body is empty, so an implementation need not override it.
         */
        default void onRatingChanged(AndRatingBar ratingBar, float rating, boolean fromUser) {
        }
    }
}
