/*
 * On each received tick, builds a periodic WorkManager request for DailyPushWorker and enqueues it
 * as unique work, logging before and after.
 */
package app.billing.paint;

import android.os.Build;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.base.lib.utils.AppLog;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.BottomTabActivity;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.work.DailyPushWorker;

import java.util.concurrent.TimeUnit;

/**
 * Periodic work scheduling listener for daily push notifications.
 */
public class DailyPushScheduler implements io.reactivex.functions.Consumer<Long> {

    public final BottomTabActivity activity;

    public DailyPushScheduler(BottomTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Long tick) throws Exception {
        AppLog.d("DailyPushWorker", "init-start");
        Constraints.Builder builder = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED);
        builder.setRequiresBatteryNotLow(true);
        builder.setRequiresStorageNotLow(true);
        // The device-idle constraint is added only on API 23 and above. All constraints, including
        // network, battery and storage, must hold before the worker runs.
        if (Build.VERSION.SDK_INT >= 23) {
            builder.setRequiresDeviceIdle(true);
        }
        // The worker runs at most once per 30 minute period while the constraints hold.
        PeriodicWorkRequest build = new PeriodicWorkRequest.Builder(DailyPushWorker.class, 30L, TimeUnit.MINUTES).setConstraints(builder.build()).build();
        // KEEP leaves an already enqueued "native-push" work untouched, so calling this again
        // neither resets its schedule nor creates a duplicate.
        WorkManager.getInstance(activity).enqueueUniquePeriodicWork("native-push", ExistingPeriodicWorkPolicy.KEEP, build);
        AppLog.d("DailyPushWorker", "init-end");
    }
}
