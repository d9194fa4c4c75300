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

/**
 * Continues the splash flow once the advertising ID is known; it may be an empty string.
 */
public class SplashGaidConsumer implements u.a.v.d {

    public final SplashActivity splashActivity;

    public SplashGaidConsumer(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void accept(Object gaid) throws Exception {
        String str = (String) gaid;
        SplashActivity splashActivity = this.splashActivity;
        // The splash timer is bound to the activity's destroy event and is started before the
        // network calls.
        splashActivity.pendingDisposable = u.a.e.d(0L, 5L, 0L, 1L, TimeUnit.SECONDS).a(splashActivity.bindUntilEvent(c.w.a.g.a.DESTROY)).e(u.a.s.a.a.a()).c(new LauncherTimerConsumer2(splashActivity), u.a.w.b.a.d, u.a.w.b.a.c_4, u.a.w.b.a.c_4).c(u.a.w.b.a.d, u.a.w.b.a.d, new SplashRunAction(splashActivity), u.a.w.b.a.c_4).g();
        AppLog.d("splash-gaid", str);
        // Stored globally before the version request that follows.
        BaseApplication.gaid = str;
        HashMap map = StringHelper.newHashMapPair("os", "android");
        map.put("version", AppUtils.getVersionCode(splashActivity));
        // The version result is handled by ApiVersionObserver and is dropped on destroy.
        Api.getApiService().apiVersion(map).b(splashActivity.bindUntilEvent(c.w.a.g.a.DESTROY)).v(u.a.z.a.c_4).a(new ApiVersionObserver(this));
        LuckWheelConfig.getInstance().requestRewardConfig();
    }
}
