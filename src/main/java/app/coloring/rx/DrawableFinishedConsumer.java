/*
 * Reacts to the end of rendering by stopping and hiding the activity's loading animation, logging
 * the time elapsed since the callback's startMillis, and calling handleBack on the activity.
 */
package app.coloring.rx;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.base.lib.utils.AppLog;
import com.base.lib.utils.TimeUtils;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.VectorPaintActivity;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.paint.ColoringSurefaceView;

import io.reactivex.functions.Consumer;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.paint.BmpShowImageView;

public class DrawableFinishedConsumer implements Consumer {
    public final BmpShowImageView.RegionFillCallback listener;

    public DrawableFinishedConsumer(ColoringSurefaceView view, BmpShowImageView.RegionFillCallback listener) {
        this.listener = listener;
    }

    @Override
    public void accept(Object aBoolean) throws Exception {
        // The listener must be a VectorPaintActivity.DrawableFinishedCallback, because it is cast
        // to one; any other RegionFillCallback throws ClassCastException, and a null listener
        // makes this a no-op.
        if (listener != null) {
            VectorPaintActivity.DrawableFinishedCallback o = (VectorPaintActivity.DrawableFinishedCallback) listener;
            LottieAnimationView animationView = o.activity.loadingAnimation;
            if (animationView != null) {
                animationView.cancelAnimation();
                o.activity.loadingAnimation.setVisibility(View.GONE);
            }
            // The logged value is the milliseconds between startMillis and now, for example 1500
            // when rendering took one and a half seconds.
            AppLog.d("onDrawableFinished", new StringBuilder().append("").append(TimeUtils.getNowMills() - o.startMillis).toString());
            o.activity.handleBack();
        }
    }
}
