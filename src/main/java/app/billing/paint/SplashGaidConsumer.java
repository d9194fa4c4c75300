/*
 * Consumer for the advertising-id string on the splash screen. For each value it starts a
 * five-tick timer whose completion runs SplashRunAction, stores the id in BaseApplication.gaid,
 * sends the version request that ApiVersionObserver handles, and requests the reward config. Both
 * Rx chains are bound to the activity's DESTROY event.
 */
package app.billing.paint;

import com.base.lib.api.Api;
import com.base.lib.base.BaseApplication;
import com.base.lib.utils.AppLog;
import com.base.lib.utils.AppUtils;

import app.analytics.LuckWheelConfig;
import app.helper.text.StringHelper;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.SplashActivity;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class SplashGaidConsumer implements io.reactivex.functions.Consumer {

    public final SplashActivity splashActivity;

    public SplashGaidConsumer(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void accept(Object gaid) throws Exception {
        String str = (String) gaid;
        SplashActivity splashActivity = this.splashActivity;
        // intervalRange(0, 5, 0, 1s) emits 0 to 4, the first at once and then one per second, so
        // SplashRunAction runs about four seconds later unless the activity is destroyed first.
        splashActivity.pendingDisposable = io.reactivex.Flowable.intervalRange(0L, 5L, 0L, 1L, TimeUnit.SECONDS).compose(splashActivity.bindUntilEvent(com.trello.rxlifecycle3.android.ActivityEvent.DESTROY)).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnNext(new LauncherTimerConsumer2(splashActivity)).doOnComplete(new SplashRunAction(splashActivity)).subscribe();
        AppLog.d("splash-gaid", str);
        BaseApplication.gaid = str;
        HashMap map = StringHelper.newHashMapPair("os", "android");
        map.put("version", AppUtils.getVersionCode(splashActivity));
        // ApiVersionObserver receives this consumer, not the activity, and reads splashActivity
        // from it.
        Api.getApiService().apiVersion(map).compose(splashActivity.bindUntilEvent(com.trello.rxlifecycle3.android.ActivityEvent.DESTROY)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new ApiVersionObserver(this));
        LuckWheelConfig.getInstance().requestRewardConfig();
    }
}
