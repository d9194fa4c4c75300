package app.analytics;

import android.os.Bundle;

import com.base.lib.base.BaseApplication;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Hands the app's events to Firebase Analytics and Facebook App Events. Every named helper is one
 * event with its values in the bundle.
 */
public class AnalyticsTracker {

    private static AnalyticsTracker instance;

    private final FirebaseAnalytics firebase;
    private final AppEventsLogger facebook;

    private AnalyticsTracker() {
        firebase = FirebaseAnalytics.getInstance(BaseApplication.getContext());
        facebook = AppEventsLogger.newLogger(BaseApplication.getContext());
    }

    public static synchronized AnalyticsTracker getInstance() {
        if (instance == null) {
            instance = new AnalyticsTracker();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        firebase.logEvent(name, params);
        facebook.logEvent(name, params);
    }

    public void logEvent(String name) { logEvent(name, null); }

    private void log(String name, String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        logEvent(name, bundle);
    }

    private void log(String name, String key, String value, String key2, String value2) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        bundle.putString(key2, value2);
        logEvent(name, bundle);
    }

    private void log(String name, String key, String value, String key2, int value2) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        bundle.putInt(key2, value2);
        logEvent(name, bundle);
    }

    /** An event whose one value is given under key. */
    public void putBundleAndSend(String key, String value, String name) { log(name, key, value); }
    public void logValueEvent(String name, String value) { log(name, "value", value); }
    public void logImageEvent(String name, String imageId) { log(name, "imageId", imageId); }

    /** An ad's life (request, fill, display, click, revenue) with where it ran and what it earned. */
    public void logAdRevenue(String name, String adUnitId, String networkPlacement, String network, String placement, String format, double revenue) {
        Bundle bundle = new Bundle();
        bundle.putString("adUnitId", adUnitId);
        bundle.putString("networkPlacement", networkPlacement);
        bundle.putString("network", network);
        bundle.putString("placement", placement);
        bundle.putString("format", format);
        bundle.putDouble("value", revenue);
        bundle.putString("currency", "USD");
        logEvent(name, bundle);
    }

    public void is_black_line_mode(boolean on) { log("is_black_line_mode", "on", String.valueOf(on)); }
    public void logApplicationScore(String score) { log("application_score", "score", score); }
    public void logAchievementClaimed(Object achievementId) { log("achievement_claimed", "aid", String.valueOf(achievementId)); }
    public void logRewardClaim(String name) { log("reward_claim", "name", name); }

    public void logCollect(String imageId) { log("image_collect", "imageId", imageId); }
    public void logImageClick(String imageId) { log("image_click", "imageId", imageId); }

    public void logDiamondPurchaseClick(String source, int amount) { log("diamond_purchase_click", "source", source, "amount", amount); }
    public void logDiamondPurchaseSucceed(String source, int amount) { log("diamond_purchase_succeed", "source", source, "amount", amount); }
    public void logUnlockClick(String imageId, int price) { log("unlock_click", "imageId", imageId, "price", price); }
    public void logUnlockSuccess(String imageId, int price) { log("unlock_success", "imageId", imageId, "price", price); }

    public void logPayStart(String productId, String source) { log("pay_start", "productId", productId, "source", source); }
    public void logPurchase(String productId, String source) { log("pay_success", "productId", productId, "source", source); }
    public void logPayAcknowledge(String productId, String source) { log("pay_acknowledge", "productId", productId, "source", source); }

    public void logDownload(String imageId, String source) { log("image_download", "imageId", imageId, "source", source); }
    public void logImageSaved(String imageId, String source) { log("image_save", "imageId", imageId, "source", source); }
    public void logSaveShareSuccess(String imageId, String source) { log("image_save_success", "imageId", imageId, "source", source); }
    public void logReset(String imageId, String source) { log("image_reset", "imageId", imageId, "source", source); }
    public void logImageShare(String imageId, String source) { log("image_share", "imageId", imageId, "source", source); }
    public void logShareResult(String imageId, String source) { log("image_share_result", "imageId", imageId, "source", source); }
    public void logShareReturn(String imageId, String source) { log("image_share_return", "imageId", imageId, "source", source); }
    public void logVideoShare(String imageId, String source) { log("video_share", "imageId", imageId, "source", source); }

    /** A reward taken: its type and whether it was doubled by an ad (1) or not (0). */
    public void trackRewardReceive(int rewardType, int doubled) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", rewardType);
        bundle.putInt("double", doubled);
        logEvent("reward_receive", bundle);
    }
}
