package app.billing.paint;

import com.base.lib.utils.AppLog;
import com.base.lib.utils.SpUtil;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.VectorPaintActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ResetTipsObserver implements Observer<Long> {

    public final VectorPaintActivity activity;

    public ResetTipsObserver(VectorPaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Stores the subscription on the activity.
        activity.regionDisposable = d;
    }

    @Override
    public void onNext(Long aLong) {
        // For example, tick 40 with 5 saved seconds gives a paint timer of 45.
        activity.paintTimer = aLong + activity.timerSeconds;
        activity.currentTime = aLong;
        AppLog.d("resetTipsTimer", aLong + "");
        //提示显示超过12秒后隐藏
        if (activity.isTipShowing && aLong - activity.lastRegionTime >= 12) {
            if (activity.tipView != null) {
                // Resetting regionStartTime and clearing doubleTipsShown lets the double tip show
                // again on the next prompt.
                activity.regionStartTime = activity.currentTime;
                activity.doubleTipsShown = false;
                activity.runOnUiThread(new HideTipsTask(this));
            }
        }

        //提示弹窗未显示且超过间隔时，显示提示弹窗
        if (!activity.hasShownTipsDialog && activity.currentTime - activity.regionStartTime > activity.minDelay) {
            // The first dialog needs more than minDelay ticks since the last tip, so last
            // 10 with delay 20 fires at tick 31; the flag is also persisted.
            activity.regionStartTime = activity.currentTime;
            activity.hasShownTipsDialog = true;
            SpUtil.getInstance().putBoolean("is_tips_dialog_showed", true);
            activity.runOnUiThread(new ShowTipsRunnable(activity));
            activity.runOnUiThread(new DoubleTipsTask(activity));
        } else if (activity.hasShownTipsDialog && activity.currentTime - activity.regionStartTime > activity.maxDelay) {
            activity.regionStartTime = activity.currentTime;
            activity.runOnUiThread(new TipsAnimationRunnable(activity));
            activity.runOnUiThread(new DoubleTipsTask(activity));
        }
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
