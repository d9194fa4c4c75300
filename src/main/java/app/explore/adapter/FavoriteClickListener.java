/*
 * Handles a tap on an image's favorite icon by flipping whether the image is in the collection
 * store. On an io thread it reads the stored record, emits it, inserts a new record or deletes the
 * old one, posts change events on the EventBus, and emits the result. The main-thread observer
 * applies each emitted record to the icon and to the owning adapter's loader field. The icon
 * therefore ends up showing the state after the toggle.
 */
package app.explore.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.analytics.AnalyticsTracker;
import app.data.model.CollectionRecord;
import app.event.CollectionChangedEvent;
import app.util.AppUtils2;

import com.base.lib.api.bean.ImageInfo;
import com.base.lib.utils.TimeUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class FavoriteClickListener implements View.OnClickListener {
    public final ExploreImageAdapter owner;
    public final ImageInfo info;
    public final ImageView view;

    public FavoriteClickListener(ExploreImageAdapter exploreImageAdapter, ImageInfo imageInfo, ImageView imageView) {
        this.owner = exploreImageAdapter;
        this.info = imageInfo;
        this.view = imageView;
    }

    @Override
    public void onClick(View view) {
        // Toggle the collection state off the main thread
        ObservableOnSubscribe<Object> source = new ObservableOnSubscribe<Object>() {

            @Override
            public void subscribe(@NonNull ObservableEmitter<Object> observableEmitter) throws Exception {
                // This first emit updates the icon from the stored record before the toggle, so
                // the observer runs twice per tap. Each emit carries the record as it is then.
                FavoriteClickListener favoriteClickListener2 = FavoriteClickListener.this;
                CollectionRecord item = favoriteClickListener2.owner.store.findById(favoriteClickListener2.info.id);
                observableEmitter.onNext(new Object[]{item});
                // No stored record means the image is not collected. A new record with the image
                // id and the current time in milliseconds is inserted, the collect is logged to
                // analytics, and a true CollectionChangedEvent is posted.
                if (item == null) {
                    item = new CollectionRecord();
                    item.imgId = favoriteClickListener2.info.id;
                    item.collectionTs = TimeUtils.getNowMills();
                    favoriteClickListener2.owner.store.insertIfAbsent(item);
                    AnalyticsTracker.getInstance().logCollect(FavoriteClickListener.this.info.id);
                    EventBus.getDefault().post(new CollectionChangedEvent(true, FavoriteClickListener.this.info));
                } else {
                    // Setting item to null makes the second emit report the image as not
                    // collected. The record is then deleted by id and a false event is posted.
                    item = null;
                    favoriteClickListener2.owner.store.deleteById(favoriteClickListener2.info.id);
                    EventBus.getDefault().post(new CollectionChangedEvent(false, FavoriteClickListener.this.info));
                }
                // The tag is written onto the same ImageInfo instance that is posted next, and it
                // remains set on that object afterwards.
                FavoriteClickListener.this.info.withOutRefreshTag = "exploreFragment";
                EventBus.getDefault().post(FavoriteClickListener.this.info);
                observableEmitter.onNext(new Object[]{item});
                observableEmitter.onComplete();
            }
        };
        // The work is subscribed on Schedulers.io and observed on the main thread, so the store
        // calls run off the UI thread and the view is touched only on the main thread. For a tap
        // on an uncollected image, the first emit carries {null}, the record is inserted, and the
        // second emit carries {new record}. onError does nothing, so a throw after the first emit
        // leaves the icon in its pre-tap state.
        io.reactivex.Observable.create(source).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            @Override
            public void onNext(@NonNull Object obj) {
                // loader is shared adapter state; it is set from the value this emit carries.
                CollectionRecord item = (CollectionRecord) ((Object[]) obj)[0];
                FavoriteClickListener.this.owner.loader = item;
                AppUtils2.showCollectionState(item, FavoriteClickListener.this.view);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(@NonNull Throwable th) {
            }

            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
            }
        });
    }
}
