/*
 * Shows the double-hint prompt on VectorPaintActivity at most once until doubleTipsShown is
 * cleared again, which ResetTipsObserver does when it hides a tip. Each run posts a
 * PanOpenedEvent. When an ad is ready, it shows rlDoubleTips with a progress bar driven by an
 * interval timer on the main thread.
 */
package app.billing.paint;

import android.view.View;

import com.base.lib.utils.AppLog;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.BottomTabActivity;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.VectorPaintActivity;

import app.analytics.AnalyticsTracker;
import app.event.PanOpenedEvent;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class DoubleTipsTask implements Runnable {

    public final VectorPaintActivity activity;

    public DoubleTipsTask(VectorPaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        //是否展示过双倍提示
        if (!activity.doubleTipsShown) {
            // The flag is set before the ad check, so if no ad is ready the prompt is skipped
            // until the flag is cleared.
            activity.doubleTipsShown = true;
            EventBus.getDefault().post(new PanOpenedEvent());
            if (BottomTabActivity.isAdReady) {
                AnalyticsTracker.getInstance().logEvent("double_hint_display", null);
                activity.rlDoubleTips.setVisibility(View.VISIBLE);
                activity.progressDoubleTips.setProgWidth(10);
                activity.progressDoubleTips.setBackWidth(10);
                // A maximum of 110 matches the interval's 110 emissions, so the bar is full when
                // the timer completes.
                activity.progressDoubleTips.setMaxProgress(110);
                // Disposing an earlier tipDisposable stops two timers from driving the same bar.
                if (activity.tipDisposable != null && !activity.tipDisposable.isDisposed()) {
                    activity.tipDisposable.dispose();
                }
                // Emits 0 through 109, the first after 100 ms and then every 100 ms, for about 11
                // seconds in all. Each tick goes to TimerTickConsumer and completion goes to
                // DoubleTipsCompleteAction.
                activity.tipDisposable = Observable.intervalRange(0L, 110L, 100L, 100L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new TimerTickConsumer(activity))
                        .doOnComplete(new DoubleTipsCompleteAction(activity))
                        .subscribe();
            } else {
                AppLog.d("resetTipsTimer", "showAdView-noAd");
            }
        }
    }
}
