/*
 * Toggles an image's membership in the adapter's collection store when the favorite icon is
 * tapped. The lookup and write run on an io thread. Two booleans are emitted, the state before and
 * after the toggle, and the main thread passes each to AppUtils.showCollectState, so the icon is
 * drawn first with the old state and then with the new one. Adding logs an analytics collect
 * event. Both adding and removing post a CollectionChangedEvent and then the tagged ImageInfo on
 * EventBus.
 */
package syravo;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.base.lib.api.bean.ImageInfo;
import com.base.lib.utils.TimeUtils;

import app.analytics.AnalyticsTracker;
import app.data.model.CollectionRecord;
import app.event.CollectionChangedEvent;
import com.base.lib.utils.AppUtils;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;

public class FavoriteClickListener implements View.OnClickListener {

    public final SyraVoAdapter adapter;
    public final ImageInfo info;
    public final ImageView imageView;

    public FavoriteClickListener(SyraVoAdapter context, ImageInfo obj, ImageView iv) {
        adapter = context;
        info = obj;
        imageView = iv;
    }

    @Override
    public void onClick(View v) {
        // toggles the collection state in the background, then refreshes the icon
        ObservableOnSubscribe<Object> source = new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Object> emitter) throws Exception {
                // Each emission carries this row's own collection state: the first before the
                // toggle, the second after it.
                CollectionRecord record = adapter.collectionStore.findById(info.id);
                emitter.onNext(record != null);
                if (record == null) {
                    record = new CollectionRecord();
                    record.imgId = info.id;
                    record.collectionTs = TimeUtils.getNowMills();
                    // Insert happens only when findById returned null, so repeated taps alternate
                    // between insert and delete.
                    adapter.collectionStore.insertIfAbsent(record);
                    AnalyticsTracker.getInstance().logCollect(info.id);
                    EventBus.getDefault().post(new CollectionChangedEvent(true, info));
                } else {
                    // Cleared so that adapter.collection and the second emission both reflect the
                    // removal.
                    record = null;
                    adapter.collectionStore.deleteById(info.id);
                    EventBus.getDefault().post(new CollectionChangedEvent(false, info));
                }
                // One field on the adapter that every row's listener writes; it holds only the
                // result of the most recent toggle.
                adapter.collection = record;
                // Set before the post below so the tag travels with the ImageInfo event.
                info.withOutRefreshTag = "SyraVoAdapter";
                EventBus.getDefault().post(info);
                emitter.onNext(record != null);
                emitter.onComplete();
            }
        };
        // Work runs on Schedulers.io() and results come back on the main thread, where the icon view
        // may be touched.
        io.reactivex.Observable.create(source)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Object o) {
                        // Each emission is the Boolean from record != null, so this runs twice per
                        // tap, first with the old state and then with the new one.
                        AppUtils.showCollectState((Boolean) o, imageView);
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
