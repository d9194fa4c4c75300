package app.billing.paint;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.base.lib.api.Api;
import com.base.lib.base.BaseApplication;
import com.base.lib.utils.DeviceUtil;
import com.base.lib.utils.SpUtil;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import app.analytics.AnalyticsTracker;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ColorPaintApplication;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.SplashActivity;

import java.util.UUID;

/**
 * Splash setup that emits the advertising ID. It emits "" when the ID is empty or any step throws.
 */
public class SplashInitSubscriber implements u.a.l_2<String> {

    public final SplashActivity splashActivity;

    public SplashInitSubscriber(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void subscribe(@NonNull u.a.k_2<String> emitter) throws Exception {
        try {
            AnalyticsTracker.getInstance().logEvent("app_start", new Bundle());
            splashActivity.gifView.setVisibility(View.VISIBLE);
            String deviceCountryCode = DeviceUtil.getDeviceCountryCode(splashActivity);
            BaseApplication.deviceCountryCode = deviceCountryCode;
            // A random UUID is created once and stored, so later launches reuse it.
            String uuid = SpUtil.getInstance().getString("uuid");
            if (TextUtils.isEmpty(uuid)) {
                uuid = UUID.randomUUID().toString();
                BaseApplication.uuid = uuid;
                SpUtil.getInstance().putString("uuid", uuid);
            } else {
                BaseApplication.uuid = uuid;
            }
            u.a.j_2 timestampRequest = Api.getApiService()
                    .getTimestamp("http://api.m.taobao.com/rest/api3.do?api=mtop.common.getTimestamp")
                    .b(splashActivity.bindToLifecycle());
            u.a.p_2 ioScheduler = u.a.z.a.c_4;
            // The timestamp result goes to TimestampObserver and is not awaited here.
            timestampRequest.v(ioScheduler).p(ioScheduler).a(new TimestampObserver(splashActivity));
            ColorPaintApplication.setVip(SpUtil.getInstance().getBoolean("isVip"));
            String googleAdId = AdvertisingIdClient.getAdvertisingIdInfo(splashActivity).getId();
            emitter.onNext(TextUtils.isEmpty(googleAdId) ? "" : googleAdId);
        } catch (Exception unused) {
            emitter.onNext("");
        }
    }
}
