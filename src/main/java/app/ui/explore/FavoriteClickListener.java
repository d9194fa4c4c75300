/*
 * Toggles an image's favorite state when its icon is tapped. On the io scheduler it reads the
 * stored record, inserts a new timestamped record if there is none or deletes it otherwise, then
 * posts a CollectionChangedEvent and the ImageInfo on EventBus. Results return on the main thread,
 * where each emission redraws the icon and updates the adapter's cachedItem.
 */
package app.ui.explore;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.base.lib.api.bean.ImageInfo;
import com.base.lib.utils.TimeUtils;

import org.greenrobot.eventbus.EventBus;

import app.util.AppUtils2;
import app.event.CollectionChangedEvent;
import app.data.model.CollectionRecord;
import app.analytics.AnalyticsTracker;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class FavoriteClickListener implements View.OnClickListener {
    public final ExploreCollectionAdapter adapter;
    public final ImageInfo imageInfo;
    public final ImageView imageView;

    public FavoriteClickListener(ExploreCollectionAdapter adapter, ImageInfo imageInfo, ImageView imageView) {
        this.adapter = adapter;
        this.imageInfo = imageInfo;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        // Emits twice, before and after the toggle; each emission carries the record as it is at
        // that moment, so the icon never reads another row's value.
        ObservableOnSubscribe<Object> source = emitter -> {
            CollectionRecord item = adapter.repository.findById(imageInfo.id);
            emitter.onNext(new Object[]{item});
            // No stored record means this tap adds the favorite, otherwise it removes it. On an
            // unsaved image the second emission carries the new record; on the next tap it carries
            // null.
            if (item == null) {
                item = new CollectionRecord();
                item.imgId = imageInfo.id;
                item.collectionTs= TimeUtils.getNowMills();
                adapter.repository.insertIfAbsent(item);
                // The collect analytics event is logged only when adding.
                AnalyticsTracker.getInstance().logCollect(imageInfo.id);
                EventBus.getDefault().post(new CollectionChangedEvent(true, imageInfo));
            }else{
                item = null;
                adapter.repository.deleteById(imageInfo.id);
                EventBus.getDefault().post(new CollectionChangedEvent(false, imageInfo));
            }
            // The tag is written on the ImageInfo instance the row was bound with, before posting,
            // so subscribers receive it set.
            imageInfo.withOutRefreshTag = "exploreFragment";
            EventBus.getDefault().post(imageInfo);
            emitter.onNext(new Object[]{item});
            emitter.onComplete();
        };

        // The toggle touches the repository, so it runs on io; icon updates switch back to the
        // main thread. onError is empty, so a failed toggle leaves the icon as last emitted.
        Observable.create(source)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull Object o) {
                        // Both emissions write adapter.cachedItem, so it ends with the new record
                        // or null.
                        CollectionRecord item = (CollectionRecord) ((Object[]) o)[0];
                        adapter.cachedItem = item;
                        AppUtils2.showCollectionState(item, imageView);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
