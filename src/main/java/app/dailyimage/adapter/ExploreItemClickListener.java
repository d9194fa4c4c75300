/*
 * Handles taps on explore items. A tap while a long-press overlay shows only hides that overlay,
 * and a tap on the locked header starts the unlock. Any other tap turns the bean into an ImageInfo
 * and checks for a cached copy with CachedIdLookup on an io thread; RewardResultConsumer then
 * opens the picture on the main thread.
 */
package app.dailyimage.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.base.lib.api.bean.ExploreIndexResponse;
import com.base.lib.api.bean.ImageInfo;

import app.analytics.AnalyticsTracker;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class ExploreItemClickListener implements OnItemClickListener {
    public final ExploreIndexAdapter owner;
    public final ExploreIndexResponse response;
    /**
     * Read once in the constructor, so a later change to owner.imageAdapter is not seen here.
     */
    private final DailyImageHolder imageAdapter;

    public ExploreItemClickListener(ExploreIndexAdapter owner, ExploreIndexResponse response) {
        this.owner = owner;
        this.response = response;
        this.imageAdapter = owner.imageAdapter;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (this.imageAdapter.overlayShown) {
            this.imageAdapter.hideOverlay();
        } else if (position != 0 || this.imageAdapter.revealed) {
            // position indexes response.content directly, so that list must hold the adapter's
            // items in the same order.
            ExploreIndexResponse.ExploreIndexBean bean = (ExploreIndexResponse.ExploreIndexBean)this.response.content.get(position);
            final ImageInfo detail = new ImageInfo();
            detail.id = String.valueOf(bean.id);
            detail.type = bean.type;
            detail.category = bean.category;
            detail.path = bean.path;
            detail.name = bean.name;
            detail.daily = bean.daily;
            detail.extra = bean.extra;
            detail.gallery = bean.gallery;
            if (position == 0) {
                AnalyticsTracker.getInstance().logImageClick(detail.id);
            }

            detail.isSkipWallpaperRewardVideo = true;
            final Context context = this.owner.context;
            (io.reactivex.Observable.create(new CachedIdLookup(this.owner, detail))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RewardResultConsumer(this.owner, detail, context));
        } else {
            // An unrevealed header tap starts the reveal through unlockHeader(), which sets revealed
            // and runs the unlock animation.
            AnalyticsTracker.getInstance().logEvent("daily_bag_click", null);
            this.imageAdapter.unlockHeader();
        }
    }
}
