package app.decoration;

import android.animation.ValueAnimator;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.PaintProcessView;

/**
 * Counts the number shown in a colour's progress ring along with the animated value.
 */
public class IntProgressListener implements ValueAnimator.AnimatorUpdateListener {
    public final PaintProcessView view;

    public IntProgressListener(PaintProcessView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.value = (Integer) animation.getAnimatedValue();
        view.postInvalidate();
    }
}
