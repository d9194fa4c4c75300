/*
 * Toggles an image's favourite state when its heart view is clicked. An io-thread task checks
 * favoriteStore; it either inserts a timestamped CollectionRecord, logs a collect event and posts
 * CollectionChangedEvent(true), or deletes the record and posts CollectionChangedEvent(false). It
 * then stamps the adapter and the ImageInfo with the click time and posts the ImageInfo. The
 * main-thread consumer runs last and sets the icon to the added or removed resource.
 */
package app.dailyimage.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.base.lib.api.bean.ImageInfo;
import com.base.lib.utils.TimeUtils;

import app.event.CollectionChangedEvent;
import app.data.model.CollectionRecord;
import app.analytics.AnalyticsTracker;

public class FavoriteClickListener implements View.OnClickListener {
    public final DailyImageAdapter adapter;
    public final ImageInfo imageInfo;
    public final ImageView favIcon;

    public FavoriteClickListener(DailyImageAdapter dailyImageAdapter, ImageInfo imageInfo, ImageView imgview) {
        this.adapter = dailyImageAdapter;
        this.imageInfo = imageInfo;
        this.favIcon = imgview;
    }

    @Override
    public void onClick(View view) {
        io.reactivex.ObservableOnSubscribe source = new io.reactivex.ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(@NonNull io.reactivex.ObservableEmitter<Object> observableEmitter) throws Exception {
                CollectionRecord collectionRecord;
                // A missing record means the image is not yet a favourite, so this click adds it.
                if (adapter.favoriteStore.findById(imageInfo.id) == null) {
                    collectionRecord = new CollectionRecord();
                    collectionRecord.imgId = imageInfo.id;
                    collectionRecord.collectionTs = TimeUtils.getNowMills();
                    adapter.favoriteStore.insertIfAbsent(collectionRecord);
                    AnalyticsTracker.getInstance().logCollect(imageInfo.id);
                    org.greenrobot.eventbus.EventBus.getDefault().post(new CollectionChangedEvent(true, imageInfo));
                } else {
                    collectionRecord = null;
                    adapter.favoriteStore.deleteById(imageInfo.id);
                    org.greenrobot.eventbus.EventBus.getDefault().post(new CollectionChangedEvent(false, imageInfo));
                }
                // The same timestamp goes to adapter.lastClickTime and imageInfo.eventTag, and the
                // ImageInfo is posted carrying the "dailyUpdate" tag.
                adapter.lastClickTime = TimeUtils.getNowMills();
                imageInfo.eventTag = adapter.lastClickTime;
                imageInfo.withOutRefreshTag = "dailyUpdate";
                org.greenrobot.eventbus.EventBus.getDefault().post(imageInfo);
                if (collectionRecord != null) {
                    // An empty string stands for removal because RxJava 2 rejects null in onNext.
                    observableEmitter.onNext(collectionRecord);
                } else {
                    observableEmitter.onNext("");
                }
                observableEmitter.onComplete();
            }
        };

        io.reactivex.Observable<Object> observable = io.reactivex.Observable.create(source);

        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).
                observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).
                subscribe(new io.reactivex.functions.Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // A CollectionRecord means the image was added and gets one icon; the empty-string
                // marker gets the other.
                if (o instanceof CollectionRecord) {
                    CollectionRecord collectionRecord = (CollectionRecord) o;
                    if (collectionRecord != null) {
                        favIcon.setImageResource(2131689683);
                    } else {
                        favIcon.setImageResource(2131689682);
                    }
                } else {
                    favIcon.setImageResource(2131689682);
                }
            }
        });
    }
}
