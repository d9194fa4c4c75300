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
        // Toggles the favourite state of info off the click handler. The result is handled with
        // AndroidSchedulers.mainThread().
        io.reactivex.Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Object> emitter) throws Exception {
                // The first emission comes before the lookup, so the icon is set once from
                // whatever slot holds at delivery, then again after the toggle.
                emitter.onNext("");
                // slot lives on the presenter and is shared by every item it binds.
                FavoriteClickListener2.this.presenter.slot = FavoriteClickListener2.this.presenter.fileCache.findById(FavoriteClickListener2.this.info.id);
                // No record means the image becomes a favourite: a record is created with the
                // current time, saved, logged and announced with true.
                if (FavoriteClickListener2.this.presenter.slot == null) {
                    FavoriteClickListener2.this.presenter.slot = new CollectionRecord();
                    FavoriteClickListener2.this.presenter.slot.imgId = FavoriteClickListener2.this.info.id;
                    FavoriteClickListener2.this.presenter.slot.collectionTs = TimeUtils.getNowMills();
                    FavoriteClickListener2.this.presenter.fileCache.insertIfAbsent(FavoriteClickListener2.this.presenter.slot);
                    AnalyticsTracker.getInstance().logCollect(FavoriteClickListener2.this.info.id);
                    EventBus.getDefault().post(new CollectionChangedEvent(true, FavoriteClickListener2.this.info));
                } else {
                    // An existing record is removed by id and announced with false. slot is
                    // cleared so the icon shows the unset state.
                    FavoriteClickListener2.this.presenter.slot = null;
                    FavoriteClickListener2.this.presenter.fileCache.deleteById(FavoriteClickListener2.this.info.id);
                    EventBus.getDefault().post(new CollectionChangedEvent(false, FavoriteClickListener2.this.info));
                }
                // The tag is set before info goes to EventBus, so receivers can see where the
                // change came from.
                FavoriteClickListener2.this.info.withOutRefreshTag = "exploreFragment";
                EventBus.getDefault().post(FavoriteClickListener2.this.info);
                emitter.onNext("");
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            @Override
            public void onError(@NonNull Throwable e) {
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull Object o) {
                // The icon depends only on whether slot is non-null.
                AppUtils.showCollectState(FavoriteClickListener2.this.presenter.slot != null, FavoriteClickListener2.this.imageView);
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
