/*
 * Passes every frame of the wheel's ValueAnimator to the owner's rotateListener, if one is set, so
 * it can read the current animated value.
 */
package app.belnonor.wheel;

import android.animation.ValueAnimator;

public class WheelUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final WheelView owner;

    public WheelUpdateListener(WheelView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (owner.rotateListener != null) {
            owner.rotateListener.onRotating(animation);
        }
    }
}
