/*
 * Stores a timestamp received on the splash screen. The subscription is handed to
 * SplashActivity.configDisposable, and each item's data.t is saved as a long under
 * "remote_timestamp" in preferences.
 */
package app.billing.paint;

import androidx.annotation.NonNull;

import com.base.lib.api.bean.TimestampBean;
import com.base.lib.utils.SpUtil;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.SplashActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class RemoteTimestampObserver implements Observer<Object> {

    public final SplashActivity activity;

    public RemoteTimestampObserver(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        activity.configDisposable = d;
    }

    @Override
    public void onNext(@NonNull Object o) {
        // Each item must be a TimestampBean whose data.t is a decimal string; otherwise the cast
        // or Long.parseLong throws.
        TimestampBean bean = (TimestampBean) o;
        SpUtil.getInstance().putLong("remote_timestamp", Long.parseLong(bean.data.t));
    }

    /**
     * Errors and completion do nothing, so a failed request leaves the previously stored timestamp
     * in place.
     */
    @Override
    public void onError(@NonNull Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
