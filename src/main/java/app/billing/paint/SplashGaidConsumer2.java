/*
 * Takes the advertising ID string and starts three independent pieces of splash work. A five-tick,
 * one-second timer drives LauncherTimerConsumer and then SplashStartRunnable. An API version
 * request is handled by SplashDialogObserver, and a reward config request is made. The ID is
 * stored in BaseApplication.gaid before the version request is sent. Both Rx chains end when the
 * fragment's view is destroyed.
 */
package app.billing.paint;

import com.base.lib.api.Api;
import com.base.lib.base.BaseApplication;
import com.base.lib.utils.AppLog;
import com.base.lib.utils.AppUtils;

import app.analytics.LuckWheelConfig;
import app.helper.text.StringHelper;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.SplashFragment;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * Receives the Google Advertising ID in SplashFragment, starts the splash countdown
 * and requests the API version.
 */
public class SplashGaidConsumer2 implements io.reactivex.functions.Consumer<String> {

    public final SplashFragment fragment;

    public SplashGaidConsumer2(SplashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(String gaid) throws Exception {
        // five one-second ticks on the main thread until the view is destroyed
        io.reactivex.Flowable.intervalRange(0L, 5L, 0L, 1L, TimeUnit.SECONDS)
                .compose(fragment.bindUntilEvent(com.trello.rxlifecycle3.android.FragmentEvent.DESTROY_VIEW))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(new LauncherTimerConsumer(fragment))
                .doOnComplete(new SplashStartRunnable(fragment))
                .subscribe();
        AppLog.d("splash-gaid", gaid);
        // The ID is kept in a static field, and an empty ID is stored as is.
        BaseApplication.gaid = gaid;
        HashMap<String, Object> params = StringHelper.newHashMapPair("os", "android");
        params.put("version", AppUtils.getVersionCode(fragment.getContext()));
        // The request runs on an io thread and delivers to SplashDialogObserver on the main
        // thread, with params such as {os: android, version: the app's version code}.
        Api.getApiService().apiVersion(params).compose(fragment.bindUntilEvent(com.trello.rxlifecycle3.android.FragmentEvent.DESTROY_VIEW)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SplashDialogObserver(this));
        LuckWheelConfig.getInstance().requestRewardConfig();
    }
}
