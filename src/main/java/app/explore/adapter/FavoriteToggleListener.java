package app.explore.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.analytics.AnalyticsTracker;
import app.util.AppUtils2;
import app.data.model.CollectionRecord;
import app.event.CollectionChangedEvent;
import com.base.lib.api.bean.ImageInfo;
import com.base.lib.utils.TimeUtils;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Toggles the favourite state of info in the background and redraws the icon once the toggle is
 * done.
 */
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
                // slot is shared on the presenter. It holds the record found, or the new one
                // created, for this image.
                FavoriteToggleListener.this.presenter.slot = FavoriteToggleListener.this.presenter.fileCache.findById(FavoriteToggleListener.this.info.id);
                // No stored record: a new one is created with the current time, saved, logged and
                // announced as added with true.
                if (FavoriteToggleListener.this.presenter.slot == null) {
                    FavoriteToggleListener.this.presenter.slot = new CollectionRecord();
                    FavoriteToggleListener.this.presenter.slot.imgId = FavoriteToggleListener.this.info.id;
                    FavoriteToggleListener.this.presenter.slot.collectionTs = TimeUtils.getNowMills();
                    FavoriteToggleListener.this.presenter.fileCache.insertIfAbsent(FavoriteToggleListener.this.presenter.slot);
                    AnalyticsTracker.getInstance().logCollect(FavoriteToggleListener.this.info.id);
                    EventBus.getDefault().post(new CollectionChangedEvent(true, FavoriteToggleListener.this.info));
                } else {
                    // Existing record: it is removed by id, slot is cleared, and removal is
                    // announced with false.
                    FavoriteToggleListener.this.presenter.slot = null;
                    FavoriteToggleListener.this.presenter.fileCache.deleteById(FavoriteToggleListener.this.info.id);
                    EventBus.getDefault().post(new CollectionChangedEvent(false, FavoriteToggleListener.this.info));
                }
                // The tag is set before info reaches EventBus so receivers can tell this change
                // came from here.
                FavoriteToggleListener.this.info.withOutRefreshTag = "exploreFragment";
                EventBus.getDefault().post(FavoriteToggleListener.this.info);
                // Only one emission, after the toggle, so the icon is updated exactly once.
                emitter.onNext("");
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object item) throws Exception {
                // Unlike FavoriteClickListener2, the record itself (null when removed) is passed
                // to bindCollectIcon.
                AppUtils2.showCollectionState(FavoriteToggleListener.this.presenter.slot, FavoriteToggleListener.this.imageView);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable item) throws Exception {
            }
        });
    }
}
