/*
 * Checks the header image's reward state on a background thread. If the item has an image whose
 * stored rewarded flag is false, it shows the reward icon on the UI thread and emits whether the
 * image has a local cache entry. Otherwise it emits nothing and only completes.
 */
package app.dailyimage.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.base.lib.api.bean.ImageInfo;
import com.base.lib.utils.SpUtil;

import app.helper.text.StringHelper;
import app.data.model.CachedImage;
import app.data.model.ImageListItem;

public class RewardCheckSubscriber implements io.reactivex.ObservableOnSubscribe<Boolean> {
    public final DailyImageAdapter adapter;
    public final ImageListItem item;

    public RewardCheckSubscriber(DailyImageAdapter dailyImageAdapter, ImageListItem imageListItem) {
        this.adapter = dailyImageAdapter;
        this.item = imageListItem;
    }

    @Override
    public void subscribe(@NonNull io.reactivex.ObservableEmitter<Boolean> observableEmitter) throws Exception {
        ImageInfo imageInfo = item.image;
        if (imageInfo != null) {
            CachedImage cachedImage = adapter.localImageStore.findByPath(imageInfo.id);
            // The key is built from the "is_daily_img_rewarded" prefix followed by the image id
            // and read with a default of false, so an image with no stored flag counts as not
            // rewarded.
            if (!SpUtil.getInstance().getBoolean(StringHelper.newBuilderWithString("is_daily_img_rewarded").append(imageInfo.id).toString(), false)) {
                adapter.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // rewardIcon must be set; convert assigns it before subscribing to this
                        // source.
                        adapter.rewardIcon.setVisibility(View.VISIBLE);
                    }
                });
                // true means the image is already in the local store, which makes
                // RewardStateConsumer start the icon animation.
                if(cachedImage != null){
                    observableEmitter.onNext(true);
                }else{
                    observableEmitter.onNext(false);
                }

            }
        }
        observableEmitter.onComplete();
    }
}
