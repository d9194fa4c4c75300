/*
 * Receives the ticks of the first-session five-minute timer that BottomTabInitializer starts, and
 * logs duration analytics events at fixed minutes. Each tick is turned into elapsed minutes, and
 * only 15, 20, 30 and 40 log anything. At 40 the activity's timer disposable is disposed, so no
 * more ticks arrive.
 */
package app.billing.paint;

import com.base.lib.utils.AppLog;

import app.analytics.AnalyticsTracker;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.BottomTabActivity;

public class FirstOpenTimerConsumer implements io.reactivex.functions.Consumer {

    public final BottomTabActivity tabActivity;

    public FirstOpenTimerConsumer(BottomTabActivity activity) {
        this.tabActivity = activity;
    }

    @Override
    public void accept(Object it) throws Exception {
        BottomTabActivity activity = tabActivity;
        // tick n (from 0) means (n + 1) * 5 minutes since the first open
        int minute = (((Long) it).intValue() + 1) * 5;
        AnalyticsTracker instance;
        String str2;

        // Ticks 2, 3, 5 and 7 map to 15, 20, 30 and 40 minutes. Ticks 0, 1, 4 and 6 give 5, 10, 25
        // and 35 and return without logging.
        switch (minute) {
            case 15:
                instance = AnalyticsTracker.getInstance();
                str2 = "aeo_duration_15";
                break;
            case 20:
                // The 20-minute mark also logs an achievement-unlocked event through the Facebook
                // app events logger before the shared analytics call.
                com.facebook.appevents.AppEventsLogger.newLogger(activity).logEvent("fb_mobile_achievement_unlocked");

                instance = AnalyticsTracker.getInstance();
                str2 = "aeo_duration_20";
                break;
            case 30:
                instance = AnalyticsTracker.getInstance();
                str2 = "aeo_duration_30";
                break;
            case 40:
                instance = AnalyticsTracker.getInstance();
                str2 = "aeo_duration_40";
                break;
            default:
                return;
        }

        instance.logEvent(str2, null);
        AppLog.d("initFirstOpenTimer", "" + minute);
        // Disposed only when non-null and not already disposed; after this, tick 8 and later never
        // arrive.
        if (minute == 40) {
            io.reactivex.disposables.Disposable firstOpenTimerDisposable = activity.disposable;
            if (firstOpenTimerDisposable != null && !firstOpenTimerDisposable.isDisposed()) {
                activity.disposable.dispose();
            }
        }
    }
}
