/*
 * Runs after the preview image is set. It makes the container the same size as the preview and
 * gives it the container background. For images flagged as new bitmaps, it starts a two-second
 * timer. The tick first loads the stored regions and then, on the main thread, reaches
 * ProgressTickConsumer, which starts the paint view. That subscription is kept in firstDisposable.
 */
package app.finish.listeners;

import android.view.ViewGroup;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.paint.ProgressColorPaintActivity;

import java.util.concurrent.TimeUnit;

public class ProgressLayoutRunnable implements Runnable {
    public final ProgressColorPaintActivity activity;

    public ProgressLayoutRunnable(ProgressColorPaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ViewGroup.LayoutParams layoutParams = activity.layoutGroup.getLayoutParams();
        // Copies the preview's current pixel width and height onto the container so the two match.
        layoutParams.width = activity.ivShow.getWidth();
        layoutParams.height = activity.ivShow.getHeight();
        activity.layoutGroup.setLayoutParams(layoutParams);
        activity.layoutGroup.setBackgroundResource(R.drawable.shape_image_container);
        // Other images keep only the resized container, and no replay is scheduled for them.
        if(activity.imageInfo.isNewBitmap()){
            //延迟2秒后加载进度数据，再开始回放
            io.reactivex.Observable timer = io.reactivex.Observable.timer(2L, TimeUnit.SECONDS)
                    .compose(activity.bindUntilEvent(com.trello.rxlifecycle3.android.ActivityEvent.DESTROY))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.computation());
            ProgressDataLoader dataLoader = new ProgressDataLoader(activity);
            io.reactivex.functions.Consumer<Object> emptyConsumer = io.reactivex.internal.functions.Functions.emptyConsumer();
            io.reactivex.functions.Action emptyAction = io.reactivex.internal.functions.Functions.EMPTY_ACTION;
            // doOnNext sits before observeOn, so mapRegions is filled on the timer's thread before
            // the tick is delivered on the main thread.
            activity.firstDisposable = timer.doOnNext(dataLoader)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ProgressTickConsumer(activity));
        }
    }
}
