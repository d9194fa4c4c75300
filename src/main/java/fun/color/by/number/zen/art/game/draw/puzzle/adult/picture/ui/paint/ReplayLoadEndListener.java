package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.paint;

import android.view.View;

import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.data.model.MapRegion;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.paint.ColoringFinishView;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Once the replay view has loaded the picture, swaps the still image for it and replays the
 * recorded regions one every 80 ms. The replay's subscription is saveDisposable, which the video
 * switch disposes to stop it.
 */
public class ReplayLoadEndListener implements ColoringFinishView.OnLoadEndListener {

    public final FinishColorPaintActivity activity;

    public ReplayLoadEndListener(FinishColorPaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRegionsLoaded(int regionCount, boolean flag) {
        final List<MapRegion> records = activity.recordList;
        // With no recorded regions there is nothing to replay, and the still image stays shown.
        if (records == null) {
            return;
        }
        activity.ivFinished.setVisibility(View.GONE);
        activity.coloringFinishView.setVisibility(View.VISIBLE);
        activity.ivVideoSwitch.setVisibility(View.VISIBLE);
        activity.refreshVideo(true);
        // This emits indexes 0 to size - 1, the first at once and then one every 80 ms, so 250
        // regions take about 20 s. An empty list completes at once. Ticks the main thread cannot
        // take in time are dropped. The replay ends on destroy. Both error and completion reset
        // the video state.
        activity.saveDisposable = Flowable.intervalRange(0L, records.size(), 0L, 80, TimeUnit.MILLISECONDS)
                .onBackpressureDrop()
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(index -> activity.coloringFinishView.paintRegion(records.get((int) (long) index)),
                        e -> activity.refreshVideo(false),
                        () -> activity.refreshVideo(false));
    }
}
