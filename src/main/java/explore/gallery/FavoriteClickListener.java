package explore.gallery;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.base.lib.api.bean.ImageInfo;
import com.base.lib.utils.TimeUtils;

import app.analytics.AnalyticsTracker;
import app.data.model.CollectionRecord;
import app.event.CollectionChangedEvent;
import common.util.AppUtils2;

import u.a.ObservableEmitter;
import u.a.ObservableOnSubscribe;
import u.a.Observer;
import u.a.t.Disposable;
import u.a.w.e.b.ObservableCreate;

/**
 * Toggles collection of the image. If no record exists one is inserted, otherwise the record is
 * deleted. The icon is then redrawn.
 */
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
        new ObservableCreate<>(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Object> emitter) throws Exception {
                // The icon is redrawn twice: here from the current collectedItem, and again after
                // the toggle from the new state.
                emitter.onNext("");

                // collectedItem is one field shared by every item of the adapter. It holds the
                // result of whichever toggle ran last.
                adapter.collectedItem = adapter.collectionRepo.findById(imageInfo.id);
                if (adapter.collectedItem == null) {
                    adapter.collectedItem = new CollectionRecord();
                    adapter.collectedItem.imgId = imageInfo.id;
                    // Collection time in milliseconds at the moment of the tap.
                    adapter.collectedItem.collectionTs = TimeUtils.getNowMills();
                    adapter.collectionRepo.insertIfAbsent(adapter.collectedItem);
                    AnalyticsTracker.getInstance()
                                    .logCollectionImage(imageInfo.id);

                    e0.b.a.c_2.c().h(new CollectionChangedEvent(true, imageInfo));
                } else {
                    // Null makes the second redraw show the image as not collected.
                    adapter.collectedItem = null;
                    adapter.collectionRepo.deleteById(imageInfo.id);
                    e0.b.a.c_2.c().h(new CollectionChangedEvent(false, imageInfo));
                }

                // The tag is set before imageInfo itself is passed on, so the tag travels with it.
                imageInfo.withOutRefreshTag = "exploreFragment";
                e0.b.a.c_2.c().h(imageInfo);

                emitter.onNext("");
                emitter.onComplete();
            }
        })
          .v(u.a.z.a.b)
          .p(u.a.s.a.a.a())
          .a(new Observer<Object>() {
              @Override
              public void onSubscribe(@NonNull Disposable d) {
              }

              @Override
              public void onNext(@NonNull Object o) {
                  // Reads collectedItem when the value arrives, not a value captured at emission.
                  AppUtils2.showCollectionState(adapter.collectedItem, imageView);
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
