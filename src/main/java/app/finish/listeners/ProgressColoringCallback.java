/*
 * After the paint view has loaded the image, hides the static preview, shows the paint view and
 * replays the stored regions in order, one every 50 ms. Items go to ProgressItemConsumer, errors
 * to ProgressErrorConsumer and completion to ProgressCompleteAction. The subscription is kept in
 * secondDisposable.
 */
package app.finish.listeners;

import android.view.View;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.paint.ColoringFinishView;

import java.util.concurrent.TimeUnit;

public class ProgressColoringCallback implements ColoringFinishView.OnLoadEndListener {
    public final ProgressTickConsumer holder;

    public ProgressColoringCallback(ProgressTickConsumer holder) {
        this.holder = holder;
    }
    @Override
    public void onRegionsLoaded(int total, boolean isLoadError) {
        holder.activity.ivShow.setVisibility(View.GONE);
        holder.activity.newPaintView.setVisibility(View.VISIBLE);
        holder.activity.newPaintView.diyMode = holder.activity.imageInfo.isDiyById();
        // mapRegions must already be filled by ProgressDataLoader. For 4 regions this emits 0 to 3
        // at 0, 50, 100 and 150 ms, and an empty list completes without painting anything.
        io.reactivex.Flowable intervals = io.reactivex.Flowable.intervalRange(0L, holder.activity.mapRegions.size(), 0L,
                50, TimeUnit.MILLISECONDS);
        holder.activity.secondDisposable = intervals.onBackpressureDrop()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .compose(holder.activity.bindUntilEvent(com.trello.rxlifecycle3.android.ActivityEvent.DESTROY))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        new ProgressItemConsumer(holder.activity),
                        new ProgressErrorConsumer(holder.activity),
                        new ProgressCompleteAction(holder.activity));
    }
}
