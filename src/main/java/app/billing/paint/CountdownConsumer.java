/*
 * Takes the count of pending regions and, if it is positive, fills them one per 100 ms tick on the
 * main thread through PaintTimerConsumer. Errors go to PaintLoadErrorConsumer and completion goes
 * to PaintLoadRunnable.
 */
package app.billing.paint;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.VectorPaintActivity;

import java.util.concurrent.TimeUnit;

/**
 * Starts a 100 ms timer that fills the unfilled regions one per tick.
 */
public class CountdownConsumer implements io.reactivex.functions.Consumer<Integer> {

    public final VectorPaintActivity activity;

    public CountdownConsumer(VectorPaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Integer num) throws Exception {
        if (num.intValue() > 0) {
            int regionCount = num;
            if (regionCount == 0) {
                activity.finish();
            } else {
                // For a count of 3, ticks 0, 1 and 2 arrive at 0, 100 and 200 ms; up to count
                // ticks are buffered, and the timer stops when the activity is destroyed.
                io.reactivex.Flowable.intervalRange(0L, regionCount, 0L, 100, TimeUnit.MILLISECONDS)
                 .onBackpressureBuffer(regionCount)
                 .compose(activity.bindUntilEvent(com.trello.rxlifecycle3.android.ActivityEvent.DESTROY))
                 .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                 .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                 .subscribe(new PaintTimerConsumer(activity, 100), new PaintLoadErrorConsumer(activity), new PaintLoadRunnable(activity));
            }
        }
    }
}
