/*
 * Handles the result of an achievement icon package download. Progress is ignored and failures are
 * only logged. A successful result sets a persisted flag so the preload can be recognized as done.
 */
package app.billing.paint;

import com.base.lib.net.download.LoadAchievementCallBack;
import com.base.lib.utils.AppLog;
import com.base.lib.utils.SpUtil;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.BottomTabActivity;

/**
 * Download callback for preloading achievement icon zip packages.
 */
public class AchievementIconCallBack extends LoadAchievementCallBack {

    public AchievementIconCallBack(BottomTabActivity activity, String url, String tag) {
        super(url, tag);
    }

    @Override
    public void progress(long bytesRead, long totalBytes) {
    }

    @Override
    public void onError(Throwable throwable) {
        AppLog.d("PreloadAchievementIconWork", "zipLoadManager-error  " + throwable.getMessage());
    }

    @Override
    public void onSuccess(Object result) {
        // The result is unboxed as a Boolean; only true records the preload, and false leaves the
        // flag as it was.
        boolean success = (Boolean) result;
        AppLog.d("PreloadAchievementIconWork", "onSuccess");
        if (success) {
            SpUtil.getInstance().putBoolean("is_preloaded_achievement_icon", true);
        }
    }
}
