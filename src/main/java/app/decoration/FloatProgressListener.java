package app.decoration;

import android.animation.ValueAnimator;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.PaintProcessView;

/**
 * Moves a colour's progress ring with the animated progress value; the arc covers the share of
 * maxProgress reached, e.g. 75 of 100 sweeps 270 degrees.
 */
public class FloatProgressListener implements ValueAnimator.AnimatorUpdateListener {
    public final PaintProcessView view;

    public FloatProgressListener(PaintProcessView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must be built with ofFloat, or this cast throws ClassCastException.
        float progress = (Float) animation.getAnimatedValue();
        // maxProgress must be non-zero; float division by zero gives infinity or NaN, not an
        // exception.
        view.progressSweep = progress / view.maxProgress * 360f;
        // postInvalidate is usable from any thread.
        view.postInvalidate();
    }
}
