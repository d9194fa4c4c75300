package app.belnonor.wheel;

import android.animation.ValueAnimator;
import android.widget.ImageView;

import app.data.model.BelnoNorBean;

/**
 * Events of the lucky wheel: the start button was tapped, each animation frame while it turns, and
 * the sector it stopped on with its prize (null when the position has no prize).
 */
public interface RotateListener {
    /**
     * Implementers of WheelCallback get this call as onStartClicked instead.
     */
    void onStartClick(ImageView start);

    void onRotating(ValueAnimator animator);

    void onRotateEnd(int position, BelnoNorBean prize);
}
