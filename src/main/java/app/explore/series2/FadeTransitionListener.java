/*
 * Runs a two-step swap between two views. When the watched animation ends, it hides fromView, then
 * fades toView from transparent to opaque over one second and marks it VISIBLE once that fade
 * ends.
 */
package app.explore.series2;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class FadeTransitionListener implements Animation.AnimationListener {

    public final View fromView;

    public final View toView;

    public FadeTransitionListener(ImageGridAdapter adapter, View fromView, View toView) {
        this.fromView = fromView;
        this.toView = toView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // fromView becomes GONE, so it no longer takes layout space.
        fromView.setVisibility(View.GONE);
        // toView stays INVISIBLE, keeping its layout space, until the fade-in's own end callback
        // sets it VISIBLE.
        toView.setVisibility(View.INVISIBLE);
        AlphaAnimation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                toView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        fadeInAnimation.setDuration(1000);
        toView.startAnimation(fadeInAnimation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
