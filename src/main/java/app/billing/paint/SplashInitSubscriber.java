/*
 * Splash-screen source that does startup bookkeeping and then emits the advertising id. It logs
 * app_start, shows the gif view, and records the device country code and a persistent uuid in
 * BaseApplication. It then sends a remote timestamp request, sets the VIP state from a stored
 * flag, and emits the id. A failure inside the block still produces an emission, with an empty
 * string.
 */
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

public class SplashInitSubscriber implements io.reactivex.ObservableOnSubscribe<String> {

    public final SplashActivity splashActivity;

    public SplashInitSubscriber(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void subscribe(@NonNull io.reactivex.ObservableEmitter<String> emitter) throws Exception {
        try {
            AnalyticsTracker.getInstance().logEvent("app_start", new Bundle());
            splashActivity.gifView.setVisibility(View.VISIBLE);
            String deviceCountryCode = DeviceUtil.getDeviceCountryCode(splashActivity);
            BaseApplication.deviceCountryCode = deviceCountryCode;
            String uuid = SpUtil.getInstance().getString("uuid");
            // The uuid is generated once and saved, so later starts reuse it; an empty or missing
            // stored value counts as absent.
            if (TextUtils.isEmpty(uuid)) {
                uuid = UUID.randomUUID().toString();
                BaseApplication.uuid = uuid;
                SpUtil.getInstance().putString("uuid", uuid);
            } else {
                BaseApplication.uuid = uuid;
            }
            io.reactivex.Observable timestampRequest = Api.getApiService()
                    .getTimestamp("http://api.m.taobao.com/rest/api3.do?api=mtop.common.getTimestamp")
                    .compose(splashActivity.bindToLifecycle());
            io.reactivex.Scheduler ioScheduler = io.reactivex.schedulers.Schedulers.io();
            // The timestamp result goes to RemoteTimestampObserver and is not awaited here.
            timestampRequest.subscribeOn(ioScheduler).observeOn(ioScheduler).subscribe(new RemoteTimestampObserver(splashActivity));
            ColorPaintApplication.setVip(SpUtil.getInstance().getBoolean("isVip"));
            // getAdvertisingIdInfo is a blocking Play services call; a null or empty id is emitted
            // as an empty string.
            String googleAdId = AdvertisingIdClient.getAdvertisingIdInfo(splashActivity).getId();
            emitter.onNext(TextUtils.isEmpty(googleAdId) ? "" : googleAdId);
        } catch (Exception unused) {
            // Steps that ran before the failing one keep their effects; a failed id lookup, for
            // example, still leaves the uuid saved and the timestamp request sent.
            emitter.onNext("");
        }
    }
}
