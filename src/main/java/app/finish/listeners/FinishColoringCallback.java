/*
 * Once the finish view has loaded its regions, swaps the static finished image for the animated
 * finish view and replays the recorded coloring steps one tick at a time. Ticks go to
 * PaintIndexConsumer, errors to QuickTimerErrorConsumer and completion to ColoringFinishAction,
 * each built with the activity. The subscription is kept in pendingDisposable. The total and
 * load-error arguments are not read.
 */
package app.finish.listeners;

import android.view.View;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.paint.FinishColorPaintActivity;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.paint.ColoringFinishView;

import java.util.concurrent.TimeUnit;

public class FinishColoringCallback implements ColoringFinishView.OnLoadEndListener {
    public final FinishColorPaintActivity.FinishPaintHolder holder;

    public FinishColoringCallback(FinishColorPaintActivity.FinishPaintHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onRegionsLoaded(int total,boolean isLoadError) {
        holder.outer.ivFinished.setVisibility(View.GONE);
        holder.outer.coloringFinishView.setVisibility(View.VISIBLE);
        FinishColorPaintActivity activity = holder.outer;
        // Locked on the activity so that videoPlaying, the view swaps and pendingDisposable are
        // written together.
        synchronized (activity) {
            activity.videoPlaying = true;
            activity.coloringFinishView.setVisibility(View.VISIBLE);
            activity.ivFinished.setVisibility(View.GONE);
            activity.coloringFinishView.diyMode = activity.imageInfo.isDiyById();
            int size = activity.recordList.size();
            activity.videoSwitchShown = true;
            activity.ivVideoSwitch.setVisibility(View.VISIBLE);
            //按间隔逐个回放填色区域
            io.reactivex.Flowable intervals = io.reactivex.Flowable.intervalRange(0L, size + 1, 0L, 80, TimeUnit.MILLISECONDS);
            // Ticks that the main thread cannot take in time are dropped rather than queued, and
            // the stream ends at the activity's destroy event.
            io.reactivex.Flowable bound = intervals.onBackpressureDrop().compose(activity.bindUntilEvent(com.trello.rxlifecycle3.android.ActivityEvent.DESTROY));
            io.reactivex.Scheduler ioScheduler = io.reactivex.schedulers.Schedulers.io();
            activity.pendingDisposable = bound.subscribeOn(ioScheduler).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(ioScheduler)
                    .subscribe(new PaintIndexConsumer(activity), new QuickTimerErrorConsumer(activity),
                            new ColoringFinishAction(activity));
        }
    }
}
