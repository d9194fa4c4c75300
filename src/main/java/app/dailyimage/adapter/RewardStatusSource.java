/*
 * Decides on an io thread whether the revealed header shows a reward prompt. It reads a stored
 * flag for each picture; if that flag is false, it makes the reward icon visible on the UI thread
 * and emits whether rewardRepo has a cached entry for the id. RewardCheckConsumer receives that
 * value as its flag.
 */
package app.dailyimage.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.base.lib.api.bean.ImageInfo;
import com.base.lib.utils.SpUtil;

import app.data.model.CachedImage;
import app.helper.text.StringHelper;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RewardStatusSource implements ObservableOnSubscribe<Boolean> {
    public final DailyImageHolder adapter;
    public final ImageInfo info;

    public RewardStatusSource(DailyImageHolder adapter, ImageInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<Boolean> emitter) throws Exception {
        CachedImage cached = this.adapter.rewardRepo.findByPath(this.info.id);
        // The key is the prefix plus the id, so id "42" reads "is_daily_img_rewarded42", with
        // false as the default.
        boolean rewarded = SpUtil.getInstance().getBoolean(StringHelper.newBuilderWithString("is_daily_img_rewarded").append(this.info.id).toString(), false);
        // A true flag emits nothing, and no branch completes the emitter, so RewardCheckConsumer
        // does not run and the icon is left as it was.
        if (!rewarded) {
            this.adapter.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    RewardStatusSource.this.adapter.rewardIcon.setVisibility(View.VISIBLE);
                }
            });
            if (cached != null) {
                emitter.onNext(true);
            } else {
                emitter.onNext(false);
            }

        }
    }
}
