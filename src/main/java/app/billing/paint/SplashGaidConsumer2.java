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
public class SplashGaidConsumer2 implements u.a.v.d<String> {

    public final SplashFragment fragment;

    public SplashGaidConsumer2(SplashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(String gaid) throws Exception {
        // five one-second ticks on the main thread until the view is destroyed
        u.a.e.d(0L, 5L, 0L, 1L, TimeUnit.SECONDS)
                .a(fragment.bindUntilEvent(c.w.a.g.b.DESTROY_VIEW))
                .e(u.a.s.a.a.a())
                .c(new SplashTickConsumer(fragment), u.a.w.b.a.d, u.a.w.b.a.c_4, u.a.w.b.a.c_4)
                .c(u.a.w.b.a.d, u.a.w.b.a.d, new SplashTimerCompleteAction(fragment), u.a.w.b.a.c_4)
                .g();
        AppLog.d("splash-gaid", gaid);
        // Overwrites any earlier value, even with an empty string.
        BaseApplication.gaid = gaid;
        // The request always sends "os" as "android" and "version" as the app's version code.
        HashMap<String, Object> params = StringHelper.newHashMapPair("os", "android");
        params.put("version", AppUtils.getVersionCode(fragment.getContext()));
        Api.getApiService().apiVersion(params).b(fragment.bindUntilEvent(c.w.a.g.b.DESTROY_VIEW)).v(u.a.z.a.b).p(u.a.s.a.a.a()).a(new SplashDialogObserver(this));
        // Runs right after the version request is sent, without waiting for its response.
        LuckWheelConfig.getInstance().requestRewardConfig();
    }
}
