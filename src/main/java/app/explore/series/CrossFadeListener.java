/*
 * Chains a cross-fade: set as the listener of an animation on fromView, it acts only when that
 * animation ends, removing fromView from layout and starting a one-second alpha fade-in on toView,
 * which is made visible once the fade finishes.
 */
package app.explore.series;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class CrossFadeListener implements Animation.AnimationListener {
    public final View fromView;
    public final View toView;
    public CrossFadeListener(ImageListAdapter adapter,View fromView,View toView){
        this.fromView = fromView;
        this.toView = toView;
    }
    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE rather than INVISIBLE also frees fromView's layout space, while toView is held
        // INVISIBLE until the second animation's end callback shows it.
        fromView.setVisibility(View.GONE);
        toView.setVisibility(View.INVISIBLE);
        AlphaAnimation secondAnimation = new AlphaAnimation(0.0f, 1.0f); // 创建一个AlphaAnimation对象，参数了变化前和变化后的透明度
        secondAnimation.setAnimationListener(new Animation.AnimationListener() {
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
        secondAnimation.setDuration(1000);
        toView.startAnimation(secondAnimation);

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
