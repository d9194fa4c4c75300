/*
 * Runs on a background thread to flip the collected state of the clicked image in downloadDao,
 * then notifies the rest of the app. In normal mode a missing record is inserted and an existing
 * one deleted; in levelMode the record is deleted. The result is left in the collection field,
 * which CollectUiUpdater reads on the UI thread to draw the icon, so it must be set before that
 * runnable is posted. Last, the image itself is posted on EventBus carrying a fresh pendingId.
 */
package app.imagelist;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.base.lib.api.bean.ImageInfo;
import com.base.lib.utils.TimeUtils;

import app.analytics.AnalyticsTracker;
import app.data.model.CollectionRecord;
import app.event.CollectionChangedEvent;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import org.greenrobot.eventbus.EventBus;

public class CollectSource implements ObservableOnSubscribe<Object> {
    /**
     * Non-null after subscribe means collected, null means not; CollectUiUpdater reads it.
     */
    public CollectionRecord collection;
    public final CollectClickListener clickListener;

    public CollectSource(CollectClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void subscribe(@NonNull ObservableEmitter<Object> emitter) throws Exception {
        CollectClickListener listener = clickListener;
        LoadSvgAdapter host = listener.host;
        this.collection = host.downloadDao.findById(clickListener.imageInfo.id);
        if (!host.levelMode) {
            if (this.collection == null) {
                this.collection = new CollectionRecord();
                this.collection.imgId = clickListener.imageInfo.id;
                this.collection.collectionTs = TimeUtils.getNowMills();
                host.downloadDao.insertIfAbsent(this.collection);
                AnalyticsTracker.getInstance().logCollect(clickListener.imageInfo.id);
                EventBus.getDefault().post(new CollectionChangedEvent(true, clickListener.imageInfo));
            } else {
                // Cleared before the delete so the icon update shows the uncollected state.
                this.collection = null;
                host.downloadDao.deleteById(clickListener.imageInfo.id);
                EventBus.getDefault().post(new CollectionChangedEvent(false, clickListener.imageInfo));
            }

            Activity activity = host.activity;
            // The icon update is skipped when the activity is gone or closing, since the image
            // view belongs to it.
            if (activity != null && !activity.isFinishing()) {
                host.activity.runOnUiThread(new CollectUiUpdater(this));
            }
        } else {
            host.downloadDao.deleteById(clickListener.imageInfo.id);
            EventBus.getDefault().post(new CollectionChangedEvent(false, clickListener.imageInfo));
        }

        if (clickListener.host.easyMode) {
            ImageInfo info = clickListener.imageInfo;
            StringBuilder tag = new StringBuilder();
            tag.append("progressFragment");
            tag.append(clickListener.host.spanCount);
            info.withOutRefreshTag = tag.toString();
        }

        // The same timestamp goes on the host and on the posted ImageInfo, so the event carries
        // the host's current pendingId.
        clickListener.host.pendingId = TimeUtils.getNowMills();
        clickListener.imageInfo.eventTag = clickListener.host.pendingId;
        EventBus.getDefault().post(clickListener.imageInfo);
        // One empty value is emitted only to signal completion to the click listener's consumer.
        emitter.onNext("");
        emitter.onComplete();
    }

}
