/*
 * Toggles whether an image is in the collection. If no record exists for the image id, it inserts
 * one stamped with the current time, logs the collect and posts a true CollectionChangedEvent.
 * Otherwise it deletes the record and posts false. The collectionItem field then holds the new
 * state for CollectUiRunnable, and the image is tagged and posted on the event bus before one
 * empty emission.
 */
package app.library.image;

import androidx.annotation.NonNull;

import com.base.lib.utils.TimeUtils;

import app.event.CollectionChangedEvent;
import app.data.model.CollectionRecord;
import app.analytics.AnalyticsTracker;

public class CollectSubscriber implements io.reactivex.ObservableOnSubscribe<Object> {

    public final CollectClickListener outer;
    public CollectionRecord collectionItem;

    public CollectSubscriber(final CollectClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void subscribe(@NonNull io.reactivex.ObservableEmitter<Object> e) throws Exception {
        collectionItem = outer.presenter.contentHelper.findById(outer.imageInfo.id);
        if (collectionItem == null) {
            collectionItem = new CollectionRecord();
            collectionItem.imgId = outer.imageInfo.id;
            collectionItem.collectionTs = TimeUtils.getNowMills();
            outer.presenter.contentHelper.insertIfAbsent(collectionItem);

            AnalyticsTracker.getInstance().logCollect(outer.imageInfo.id);
            org.greenrobot.eventbus.EventBus.getDefault().post(new CollectionChangedEvent(true, outer.imageInfo));
        } else {
            // Clearing the field is what tells CollectUiRunnable that the image is now
            // uncollected.
            collectionItem = null;
            outer.presenter.contentHelper.deleteById(outer.imageInfo.id);
            org.greenrobot.eventbus.EventBus.getDefault().post(new CollectionChangedEvent(false, outer.imageInfo));
        }

        if (outer.presenter.activity != null && !outer.presenter.activity.isFinishing()) {
            outer.presenter.activity.runOnUiThread(new CollectUiRunnable(this));
        }
        outer.imageInfo.withOutRefreshTag = "bonusFragment";
        // The same timestamp is kept on the adapter and on the image that is posted.
        outer.presenter.lastItemId = TimeUtils.getNowMills();
        outer.imageInfo.eventTag = outer.presenter.lastItemId;
        org.greenrobot.eventbus.EventBus.getDefault().post(outer.imageInfo);
        e.onNext("");
        e.onComplete();
    }
}
