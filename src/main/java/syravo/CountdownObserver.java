/*
 * Drives a countdown label on SyraVoActivity from a stream of Long ticks, and hands its Disposable
 * to the activity so the activity can stop the timer.
 */
package syravo;

import androidx.annotation.NonNull;

import com.base.lib.utils.TimeUtils;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.top.SyraVoActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class CountdownObserver implements Observer {

    public final SyraVoActivity activity;
    public final long endTime;

    public CountdownObserver(SyraVoActivity context, long endTime) {
        activity = context;
        this.endTime = endTime;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        // Stored on the activity so the activity can cancel the subscription; this observer never
        // disposes it itself.
        activity.timerDisposable = d;
    }

    @Override
    public void onNext(@NonNull Object aLong) {
        long ms = (Long) aLong;
        // the last tick leaves the timer text untouched
        if (ms != endTime - 1) {
            // The label shows endTime minus the tick: with endTime 60 and tick 10,
            // TimeUtils.secondToTime receives 50.
            long countdown = endTime - ((Long)aLong);
            if (activity.tvTimer != null) {
                String time = TimeUtils.secondToTime(countdown);
                activity.tvTimer.setText(activity.getString(2131886769) + "  " + time);
            }
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
