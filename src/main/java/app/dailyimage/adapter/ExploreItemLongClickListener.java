/*
 * Shows an action overlay over a long-pressed item. The header qualifies only when owner.showTitle
 * is true, and other positions always do. The bean is copied into an ImageInfo, and the item's
 * overlay view is recorded in DailyImageHolder so that taps and later long presses can hide it.
 * One child gets an ImageClickListener, and FavoriteCheckSource runs on an io thread with the
 * item's favourite icon, passing its result to ImageVisibilityConsumer.
 */
package app.dailyimage.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.base.lib.api.bean.ExploreIndexResponse;
import com.base.lib.api.bean.ImageInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class ExploreItemLongClickListener implements OnItemLongClickListener {
    public final ExploreIndexAdapter owner;
    public final ExploreIndexResponse response;
    private final DailyImageHolder imageAdapter;

    public ExploreItemLongClickListener(ExploreIndexAdapter owner, ExploreIndexResponse response) {
        this.owner = owner;
        this.response = response;
        this.imageAdapter = owner.imageAdapter;
    }

    @Override
    public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // && binds tighter than ||, so this reads as the header with a title, or any later
        // position.
        if (position == 0 && this.owner.showTitle || position > 0) {
            this.imageAdapter.hideOverlay();
            ExploreIndexResponse.ExploreIndexBean bean = (ExploreIndexResponse.ExploreIndexBean)this.response.content.get(position);
            ImageInfo info = new ImageInfo();
            info.id = String.valueOf(bean.id);
            info.type = bean.type;
            info.category = bean.category;
            info.path = bean.path;
            info.name = bean.name;
            info.daily = bean.daily;
            info.extra = bean.extra;
            info.gallery = bean.gallery;
            DailyImageHolder dailyAdapter = this.imageAdapter;
            ImageInfo imageInfo = info;
            // An empty id shows no overlay, though any previous overlay has already been hidden
            // above.
            if (!TextUtils.isEmpty(info.id)) {
                if (dailyAdapter.overlayShown) {
                    dailyAdapter.hideOverlay();
                }

                // The flag and the view are set before the overlay shows, so hideOverlay targets
                // this newest overlay.
                dailyAdapter.overlayShown = true;
                dailyAdapter.overlay = view.findViewById(2131362742);
                ImageView favoriteView = (ImageView)view.findViewById(2131362258);
                view.findViewById(2131362307).setOnClickListener(new ImageClickListener(dailyAdapter, imageInfo));
                dailyAdapter.overlay.setVisibility(View.VISIBLE);
                (io.reactivex.Observable.create(new FavoriteCheckSource(dailyAdapter, favoriteView, imageInfo))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ImageVisibilityConsumer(dailyAdapter));
            }
        }

        // Returns true in every case, even when nothing was shown, so the long press always counts
        // as handled.
        return true;
    }
}
