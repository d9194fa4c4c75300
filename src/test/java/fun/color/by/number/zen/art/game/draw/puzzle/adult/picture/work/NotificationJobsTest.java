/*
 * Checks the daily reminder under Robolectric. The scheduler enqueues unique work that runs
 * DailyPushWorker. The worker is built through the app's own WorkManager configuration and, with
 * the app in the background in an afternoon time zone, posts a notification that opens
 * SplashActivity. Running the worker a second time must post nothing. The default time zone is
 * saved for each test and restored after it.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;
import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.ForceStopRunnable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.Executors;

import app.billing.paint.DailyPushScheduler;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.BottomTabActivity;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.SplashActivity;
import server.TestServer;

/** The daily reminder is scheduled as "native-push" and, in the background after noon, notifies once a day. */
@RunWith(RobolectricTestRunner.class)
public class NotificationJobsTest {

    static {
        // Runs when the class loads, before the runner creates the application for any test here;
        // TestServer keeps one server per JVM, so other classes calling it share it.
        TestServer.start();
    }

    /**
     * JUnit 4 makes a new instance per test method, so this holds the zone in force when each test
     * begins.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        // Without this, the afternoon zone set by the notification test would carry over into
        // later tests in the same JVM.
        TimeZone.setDefault(zone);
    }

    @Test
    public void theSchedulerEnqueuesTheDailyPushWork() throws Exception {
        // buildActivity without create() gives an activity that serves here only as a Context.
        BottomTabActivity activity = Robolectric.buildActivity(BottomTabActivity.class).get();
        new DailyPushScheduler(activity).accept(0L);
        // get() blocks on the future; exactly one WorkInfo means the unique name holds a single
        // request.
        List<WorkInfo> infos = WorkManager.getInstance(activity).getWorkInfosForUniqueWork("native-push").get();
        assertEquals(1, infos.size());
        // WorkManager tags each request with its worker's class name, so this shows the enqueued
        // work runs DailyPushWorker.
        assertTrue(infos.get(0).getTags().contains(DailyPushWorker.class.getName()));
    }

    @Test
    public void inTheBackgroundAfterNoonItNotifiesOncePerDay() throws Exception {
        // a time zone where it is now afternoon
        int utcHour = (int) (System.currentTimeMillis() / 3600000L % 24);
        // Offset is 15 minus the UTC hour, clamped to -12..14, so local time is 15:00. Example:
        // UTC hour 3 gives GMT+12, and 3 + 12 = 15. UTC hour 23 gives GMT-8, which is 15. UTC hour
        // 0 would give 15, clamped to GMT+14, local 14:00, still afternoon.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", Math.max(-12, Math.min(14, 15 - utcHour)))));
        Application app = RuntimeEnvironment.getApplication();
        // The app's own process is listed as cached in the shadow ActivityManager, so a query of
        // running processes sees the app as not in the foreground.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        android.app.NotificationManager notifications = (android.app.NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        assertTrue(runWorker(app) instanceof ListenableWorker.Result.Success);
        Notification shown = shadowOf(notifications).getNotification(16657);
        // The shadow returns the Intent the PendingIntent was made from, so its target and extra
        // can be checked without sending it.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        assertTrue(tap.getBooleanExtra("isNativePush", false));

        // Clearing first gives the null check below its meaning: anything under 16657 afterwards
        // could only come from the second run.
        notifications.cancelAll();
        runWorker(app);
        assertNull(shadowOf(notifications).getNotification(16657));
    }

    /** WorkManager's start-up check for a force-stopped app runs on the androidx.core the app takes (BuildCompat.isAtLeastS). */
    @Test
    public void workManagersStartUpCheckRuns() {
        Application app = RuntimeEnvironment.getApplication();
        // The assertion needs the call to return rather than throw, and to report the app as not
        // force-stopped.
        assertFalse(new ForceStopRunnable(app, WorkManagerImpl.getInstance(app)).isForceStopped());
    }

    /** Builds the worker as WorkManager does, through the factory of the app's own configuration. */
    private static ListenableWorker.Result runWorker(Application app) {
        // The cast holds only if the application class implements Configuration.Provider.
        Configuration configuration = ((Configuration.Provider) app).getWorkManagerConfiguration();
        // A fresh id, empty input, no tags, run attempt 0 and a single-thread executor; the
        // arguments left null make any use of them by the worker return null.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Executors.newSingleThreadExecutor(), null,
                configuration.getWorkerFactory(), null, null);
        // The app's factory is tried first, with reflective construction by class name as
        // fallback; the cast fails if another type comes back.
        DailyPushWorker worker = (DailyPushWorker) configuration.getWorkerFactory()
                .createWorkerWithDefaultFallback(app, DailyPushWorker.class.getName(), params);
        // doWork runs on the test thread, so the notification is posted by the time it returns.
        return worker.doWork();
    }
}
