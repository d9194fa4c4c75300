/*
 * Drives a countdown on the fragment from timer ticks: each tick recomputes whole seconds left
 * until belnoNorSpinTimestamp and shows them formatted in tvBelnoNorTimer. Once time has run out,
 * it clears the timestamp, hides the timer, shows ivBelnoNor, disposes its own subscription via
 * the handle saved in onSubscribe, and starts the animation.
 */
package app.library.image;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.lib.utils.AppLog;
import com.base.lib.utils.TimeUtils;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.library.LibraryFragment;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Counts down to belnoNorSpinTimestamp on each tick. The emitted value is only logged.
 */
public class LuckyTimerObserver implements Observer {
    public final LibraryFragment fragment;

    public LuckyTimerObserver(LibraryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
        fragment.pendingDisposable = d;
    }

    @Override
    public void onNext(Object o) {
        Long l = (Long) o;
        // Division truncates toward zero: 1500 ms gives 1 and -500 ms gives 0, so the expiry
        // branch runs only after a full second past the timestamp.
        long timeLeft = (fragment.belnoNorSpinTimestamp - TimeUtils.getNowMills()) / 1000L;
        AppLog.d("initLuckyTimer", l + "  " + (fragment.belnoNorSpinTimestamp - TimeUtils.getNowMills()) + "   " + timeLeft);
        if (timeLeft >= 0L) {
            String formatTime = TimeUtils.secondToTime(timeLeft);
            if (fragment.tvBelnoNorTimer != null)
                fragment.tvBelnoNorTimer.setText(formatTime);
        } else {
            fragment.belnoNorSpinTimestamp = 0;
            if (fragment.tvBelnoNorTimer != null)
                fragment.tvBelnoNorTimer.setVisibility(View.GONE);
            if (fragment.ivBelnoNor != null)
                fragment.ivBelnoNor.setVisibility(View.VISIBLE);

            // Disposing inside onNext stops further ticks, so the expiry branch runs once per
            // subscription.
            fragment.pendingDisposable.dispose();
            //开始动画
            fragment.startBelnoNorAnimation();
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {
    }
}
