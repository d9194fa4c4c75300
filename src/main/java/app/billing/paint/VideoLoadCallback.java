/*
 * Video download callback that marks the bottom-tab activity when a load succeeds. onSuccess sets
 * isInterstitialForced to true, errors are only logged, and progress is ignored. Of the two
 * activities passed in, the second goes to the base class and the first is the one updated.
 */
package app.billing.paint;

import android.app.Activity;

import com.base.lib.net.download.LoadVideoCallBack;
import com.base.lib.utils.AppLog;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.BottomTabActivity;

public class VideoLoadCallback extends LoadVideoCallBack {

    public final BottomTabActivity activity;

    public VideoLoadCallback(BottomTabActivity activity, Activity activity1) {
        super(activity1);
        this.activity = activity;
    }

    @Override
    public void progress(long l, long l1) {
    }

    @Override
    public void onSuccess(Object t) {
        // Only sets the flag to true; this callback never clears it.
        activity.isInterstitialForced = true;
        AppLog.d("LoadVideoManager", "onSuccess");
    }

    @Override
    public void onError(Throwable e) {
        AppLog.d("LoadVideoManager", "onError");
    }
}
