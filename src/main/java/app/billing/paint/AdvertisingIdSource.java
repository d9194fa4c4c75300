package app.billing.paint;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.SplashFragment;

/**
 * Source that fetches the Google Advertising ID (GAID), emitting an empty string when
 * it is missing or cannot be read. Also initializes device info first.
 */
public class AdvertisingIdSource implements io.reactivex.ObservableOnSubscribe<String> {

    public final SplashFragment fragment;

    public AdvertisingIdSource(SplashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void subscribe(@NonNull io.reactivex.ObservableEmitter<String> e) throws Exception {
        try {
            SplashFragment.initDeviceInfo(fragment);
            // This call blocks. On the main thread it throws, which here becomes "".
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(fragment.getContext());
            String advertisingId = adInfo.getId();
            // A null or empty id is emitted as "".
            if (TextUtils.isEmpty(advertisingId)) {
                advertisingId = "";
            }
            e.onNext(advertisingId);
        } catch (Exception ex) {
            e.onNext("");
        }
    }
}
