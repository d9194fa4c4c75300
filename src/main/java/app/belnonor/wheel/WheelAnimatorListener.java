/*
 * Reports the end of a wheel rotation to the owner's rotateListener. In mode 1 it turns the stop
 * position back into a prize index and passes that prize; in any other mode it passes the raw
 * position with null.
 */
package app.belnonor.wheel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class WheelAnimatorListener extends AnimatorListenerAdapter {
    public final WheelView owner;
    public final int position;

    public WheelAnimatorListener(WheelView owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (owner.rotateListener != null) {
            if (owner.mode == 1) {
                // Map the stop position back to the prize index
                int pos = (owner.itemCount - position + 1) % owner.itemCount;
                owner.rotateListener.onRotateEnd(pos, owner.prizes.get(pos));
            }
            else {
                owner.rotateListener.onRotateEnd(position, null);
            }
        }
    }
}
