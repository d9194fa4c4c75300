/*
 * Toggles whether an image is collected when its favorite icon is tapped. The lookup, the insert
 * or delete, analytics and the event posts run on the IO scheduler. Each emitted Boolean is
 * delivered on the main thread to redraw the icon. The adapter's fileCache is the store read and
 * written, and its slot field is overwritten with the record left after the toggle.
 */
package app.explore.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.analytics.AnalyticsTracker;
import com.base.lib.utils.AppUtils;
import app.data.model.CollectionRecord;
import app.event.CollectionChangedEvent;
import com.base.lib.api.bean.ImageInfo;
import com.base.lib.utils.TimeUtils;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class FavoriteClickListener2 implements View.OnClickListener {
    public final ImageBatchController presenter;
    public final ImageInfo info;
    public final ImageView imageView;

    public FavoriteClickListener2(ImageBatchController imageBatchController, ImageInfo imageInfo, ImageView imageView) {
        this.presenter = imageBatchController;
        this.info = imageInfo;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View view) {
        // A new Observable is built and subscribed on each click, so every tap runs its own toggle
        // against the store as it stands then.
        io.reactivex.Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Object> emitter) throws Exception {
                // The icon is set from this image's state before the toggle, then again after it;
                // each emission carries its own value.
                CollectionRecord record = FavoriteClickListener2.this.presenter.fileCache.findById(FavoriteClickListener2.this.info.id);
                // Emitted before the store changes: true when the image was already collected.
                emitter.onNext(record != null);
                if (record == null) {
                    record = new CollectionRecord();
                    record.imgId = FavoriteClickListener2.this.info.id;
                    record.collectionTs = TimeUtils.getNowMills();
                    FavoriteClickListener2.this.presenter.fileCache.insertIfAbsent(record);
                    // Analytics is logged only when an image becomes collected; removal is not
                    // logged.
                    AnalyticsTracker.getInstance().logCollect(FavoriteClickListener2.this.info.id);
                    EventBus.getDefault().post(new CollectionChangedEvent(true, FavoriteClickListener2.this.info));
                } else {
                    // An existing record is removed by id and announced with false.
                    record = null;
                    FavoriteClickListener2.this.presenter.fileCache.deleteById(FavoriteClickListener2.this.info.id);
                    EventBus.getDefault().post(new CollectionChangedEvent(false, FavoriteClickListener2.this.info));
                }
                // slot ends as the inserted record or null, the same state the second emission
                // reports.
                FavoriteClickListener2.this.presenter.slot = record;
                // The tag is written onto the info object itself before it is posted on the bus,
                // so it stays set on that object afterwards.
                FavoriteClickListener2.this.info.withOutRefreshTag = "exploreFragment";
                EventBus.getDefault().post(FavoriteClickListener2.this.info);
                // For example, an uncollected image emits false then true, and the icon ends up
                // showing collected.
                emitter.onNext(record != null);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            // Store or bus failures end the stream here, and the icon keeps whatever was last
            // drawn.
            @Override
            public void onError(@NonNull Throwable e) {
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull Object o) {
                // The cast holds because every emission above is a Boolean.
                AppUtils.showCollectState((Boolean) o, FavoriteClickListener2.this.imageView);
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
