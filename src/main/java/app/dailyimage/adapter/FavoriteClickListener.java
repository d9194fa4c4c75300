package app.dailyimage.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.base.lib.api.bean.ImageInfo;
import com.base.lib.utils.TimeUtils;

import app.event.CollectionChangedEvent;
import app.model.CollectionRecord;
import app.util.AnalyticsTracker;

/**
 * Toggles the image's favorite state on a background thread and updates the icon on the main
 * thread.
 */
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
        u.a.l_2 source = new u.a.l_2<Object>() {
            @Override
            public void subscribe(@NonNull u.a.k_2<Object> observableEmitter) throws Exception {
                CollectionRecord collectionRecord;
                // No existing record means add it; otherwise the click removes the favorite.
                // Either way a CollectionChangedEvent is posted with the new state.
                if (adapter.favoriteStore.find(imageInfo.id) == null) {
                    collectionRecord = new CollectionRecord();
                    collectionRecord.imgId = imageInfo.id;
                    collectionRecord.collectionTs = TimeUtils.getNowMills();
                    adapter.favoriteStore.insert(collectionRecord);
                    AnalyticsTracker.getInstance().recordCollection(imageInfo.id);
                    e0.b.a.c_2.c().h(new CollectionChangedEvent(true, imageInfo));
                } else {
                    collectionRecord = null;
                    adapter.favoriteStore.delete(imageInfo.id);
                    e0.b.a.c_2.c().h(new CollectionChangedEvent(false, imageInfo));
                }
                // The image itself is posted with a click timestamp and the "dailyUpdate" tag so
                // receivers can tell this change came from here.
                adapter.lastClickTime = TimeUtils.getNowMills();
                imageInfo.eventTag = adapter.lastClickTime;
                imageInfo.withOutRefreshTag = "dailyUpdate";
                e0.b.a.c_2.c().h(imageInfo);
                if (collectionRecord != null) {
                    observableEmitter.onNext(collectionRecord);
                } else {
                    // An empty string stands for "removed", since the emitter needs a value and
                    // null is not carried; the consumer shows the unfavorited icon for anything
                    // that is not a record.
                    observableEmitter.onNext("");
                }
                observableEmitter.onComplete();
            }
        };

        u.a.w.e.b.c_2<Object> observable = new u.a.w.e.b.c_2<Object>(source);

        observable.v(u.a.z.a.b).
                p(u.a.s.a.a.a()).
                t(new u.a.v.d<Object>() {
            @Override
            public void accept(Object o) throws Exception {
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
        },  u.a.w.b.a.e_3, u.a.w.b.a.c_4, u.a.w.b.a.d);
    }
}
