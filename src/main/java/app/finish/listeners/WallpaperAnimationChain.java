/*
 * Animation listener that, when the animation it is attached to ends, starts a three-step entrance
 * chain in WallpaperFinishActivity: ivDescLine, then llDate, then tvDesc. Each step loads its
 * animation resource into an activity field, makes its view visible and starts it, and each next
 * step is started from the previous step's end callback. After tvDesc's animation starts,
 * updateDailyProgress runs when fromPaintView is set.
 */
package app.finish.listeners;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.paint.WallpaperFinishActivity;

/**
 * 依次播放 ivDescLine → llDate → tvDesc 的进场动画；
 * 最后一段结束时，若 fromPaintView 为真则更新每日进度。
 */
public class WallpaperAnimationChain implements Animation.AnimationListener {

    public final WallpaperFinishActivity activity;

    public WallpaperAnimationChain(WallpaperFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // A fresh animation is loaded on each call and replaces any earlier one in
        // descLineAnimation.
        activity.descLineAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_desc_line_animation);
        // The listener is set before startAnimation below so this step's end callback is in place
        // when the animation runs.
        activity.descLineAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                activity.dateAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_date_animation);
                activity.dateAnimation.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {}

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Last step: tvDesc's animation gets no listener, so nothing is chained
                        // after it.
                        activity.descTextAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_desc_text_animation);
                        activity.tvDesc.setVisibility(View.VISIBLE);
                        activity.tvDesc.startAnimation(activity.descTextAnimation);

                        // Progress is updated right after tvDesc's animation starts, not after it
                        // ends.
                        if (activity.fromPaintView) {
                            WallpaperFinishActivity.updateDailyProgress(activity);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {}
                });
                // The view becomes visible just as its animation starts, so it appears with the
                // entrance motion.
                activity.llDate.setVisibility(View.VISIBLE);
                activity.llDate.startAnimation(activity.dateAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });

        // The chain's first step; the two later steps only start from the end callbacks set above.
        activity.ivDescLine.setVisibility(View.VISIBLE);
        activity.ivDescLine.startAnimation(activity.descLineAnimation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onAnimationStart(Animation animation) {}
}
