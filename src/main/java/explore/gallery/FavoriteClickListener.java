/*
 * Toggles an image's collected state when its favorite icon is tapped. On the io scheduler it
 * reads the stored record, then inserts a new one stamped with the current time or deletes the
 * existing one. It posts a CollectionChangedEvent and then the image itself, with
 * withOutRefreshTag set to "exploreFragment", on the default EventBus. Both the record before and
 * after the toggle are emitted and drawn on the icon on the main thread, and the last one is
 * stored in the adapter's collectedItem.
 */
package explore.gallery;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.base.lib.api.bean.ImageInfo;
import com.base.lib.utils.TimeUtils;

import app.analytics.AnalyticsTracker;
import app.data.model.CollectionRecord;
import app.event.CollectionChangedEvent;
import app.util.AppUtils2;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

public class FavoriteClickListener implements View.OnClickListener {
    public final ExploreImageAdapter adapter;
    public final ImageInfo imageInfo;
    public final ImageView imageView;

    public FavoriteClickListener(ExploreImageAdapter adapter, ImageInfo imageInfo, ImageView imageView) {
        this.adapter = adapter;
        this.imageInfo = imageInfo;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        io.reactivex.Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Object> emitter) throws Exception {
                // The icon is redrawn twice: here from the stored record, and again after
                // the toggle from the new state. Each value is captured when it is emitted.
                CollectionRecord item = adapter.collectionRepo.findById(imageInfo.id);
                emitter.onNext(new Object[]{item});

                // No record means the image is not collected. A new record with this id and the
                // current millis is inserted, the collect is logged to analytics, and a change
                // event with true is posted.
                if (item == null) {
                    item = new CollectionRecord();
                    item.imgId = imageInfo.id;
                    item.collectionTs = TimeUtils.getNowMills();
                    adapter.collectionRepo.insertIfAbsent(item);
                    AnalyticsTracker.getInstance()
                                    .logCollect(imageInfo.id);

                    org.greenrobot.eventbus.EventBus.getDefault().post(new CollectionChangedEvent(true, imageInfo));
                } else {
                    // Set to null so the second emission carries null after the delete, the same
                    // value as for an image with no record.
                    item = null;
                    adapter.collectionRepo.deleteById(imageInfo.id);
                    org.greenrobot.eventbus.EventBus.getDefault().post(new CollectionChangedEvent(false, imageInfo));
                }

                imageInfo.withOutRefreshTag = "exploreFragment";
                // Posted after the change event, so subscribers receive the collection change
                // first.
                org.greenrobot.eventbus.EventBus.getDefault().post(imageInfo);

                emitter.onNext(new Object[]{item});
                emitter.onComplete();
            }
        })
          .subscribeOn(io.reactivex.schedulers.Schedulers.io())
          .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
          .subscribe(new Observer<Object>() {
              @Override
              public void onSubscribe(@NonNull Disposable d) {
              }

              @Override
              public void onNext(@NonNull Object o) {
                  // Uses the value captured at emission. collectedItem is one field shared by every
                  // item of the adapter; it holds the result of whichever toggle was delivered last.
                  CollectionRecord item = (CollectionRecord) ((Object[]) o)[0];
                  adapter.collectedItem = item;
                  AppUtils2.showCollectionState(item, imageView);
              }

              // Errors from the database work are ignored, so a failed toggle leaves the icon as
              // it was last drawn.
              @Override
              public void onError(@NonNull Throwable e) {
              }

              @Override
              public void onComplete() {
              }
          });
    }
}
