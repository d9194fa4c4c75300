/*
 * Animation listener that hides the activity's llAnimLayout once the animation it is attached to
 * finishes; start and repeat events are ignored, and nothing else in the activity is touched.
 */
package app.finish.listeners;

import android.view.View;
import android.view.animation.Animation;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.paint.FinishColorPaintActivity;

/**
 * 动画结束时把 llAnimLayout 设为 GONE。
 */
public class AnimLayoutHideListener implements Animation.AnimationListener {

    /**
     * Activity whose view fields are read when the animation ends.
     */
    public final FinishColorPaintActivity activity;

    public AnimLayoutHideListener(FinishColorPaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {}

    @Override
    public void onAnimationEnd(Animation animation) {
        // The null check lets the listener run even if llAnimLayout was never bound; GONE also
        // gives up its layout space.
        if (activity.llAnimLayout != null) {
            activity.llAnimLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}
}
