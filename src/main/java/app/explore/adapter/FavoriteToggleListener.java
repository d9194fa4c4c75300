/*
 * Toggles an image's collected state from a grid item's favorite icon. On the IO scheduler it
 * looks the id up in the adapter's fileCache, then inserts a timestamped record or deletes the
 * existing one. It logs analytics on insert, and posts a CollectionChangedEvent plus the info
 * itself on EventBus. A single Boolean with the new state is then applied to the icon on the main
 * thread.
 */
package app.explore.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.analytics.AnalyticsTracker;
import app.data.model.CollectionRecord;
import app.event.CollectionChangedEvent;
import com.base.lib.api.bean.ImageInfo;
import com.base.lib.utils.AppUtils;
import com.base.lib.utils.TimeUtils;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class FavoriteToggleListener implements View.OnClickListener {
    public final ExploreGridItemAdapter presenter;
    public final ImageInfo info;
    public final ImageView imageView;

    public FavoriteToggleListener(ExploreGridItemAdapter exploreGridItemAdapter, ImageInfo imageInfo, ImageView imageView) {
        this.presenter = exploreGridItemAdapter;
        this.info = imageInfo;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View view) {
        io.reactivex.Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Object> emitter) throws Exception {
                // Lookup and write are separate calls, so the branch taken depends on the store's
                // contents at this moment.
                CollectionRecord record = FavoriteToggleListener.this.presenter.fileCache.findById(FavoriteToggleListener.this.info.id);
                if (record == null) {
                    // A new record carries the image id and the current time in milliseconds;
                    // analytics is logged only in this branch.
                    record = new CollectionRecord();
                    record.imgId = FavoriteToggleListener.this.info.id;
                    record.collectionTs = TimeUtils.getNowMills();
                    FavoriteToggleListener.this.presenter.fileCache.insertIfAbsent(record);
                    AnalyticsTracker.getInstance().logCollect(FavoriteToggleListener.this.info.id);
                    EventBus.getDefault().post(new CollectionChangedEvent(true, FavoriteToggleListener.this.info));
                } else {
                    // Existing record: it is removed by id and removal is announced with false.
                    record = null;
                    FavoriteToggleListener.this.presenter.fileCache.deleteById(FavoriteToggleListener.this.info.id);
                    EventBus.getDefault().post(new CollectionChangedEvent(false, FavoriteToggleListener.this.info));
                }
                // slot is shared on the presenter; the emission below carries this image's state.
                FavoriteToggleListener.this.presenter.slot = record;
                // Written onto the shared info object before it is posted, so it remains set on
                // that object afterwards.
                FavoriteToggleListener.this.info.withOutRefreshTag = "exploreFragment";
                EventBus.getDefault().post(FavoriteToggleListener.this.info);
                // Only the post-toggle state is emitted, e.g. a collected image emits false and
                // its icon switches to not collected.
                emitter.onNext(record != null);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object item) throws Exception {
                // Every emission is a Boolean, so this cast cannot fail.
                AppUtils.showCollectState((Boolean) item, FavoriteToggleListener.this.imageView);
            }
        }, new Consumer<Throwable>() {
            // Failures from the store or the bus end here, leaving the icon unchanged.
            @Override
            public void accept(Throwable item) throws Exception {
            }
        });
    }
}
