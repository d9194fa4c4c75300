/*
 * Posts a daily reminder notification from a WorkManager background job. doWork applies three
 * gates: the app must be in the background, the local hour must be 12 or later, and today's
 * date-keyed flag in SpUtil must be unset. Only then does it call showNotification and set that
 * flag, so later runs on the same day end in success without posting. showNotification picks the
 * text, makes sure the channel exists on Android O and later, and posts under a fixed id whose tap
 * opens SplashActivity.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.work;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.base.lib.utils.AppLog;
import com.base.lib.utils.AppUtils;
import com.base.lib.utils.SpUtil;
import com.base.lib.utils.TimeUtils;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.SplashActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import app.analytics.AnalyticsTracker;

public class DailyPushWorker extends Worker {
    /**
     * Builds the date part of the per-day flag key, giving keys of the form isTodayPushed followed
     * by eight digits.
     */
    public SimpleDateFormat dateFormat;
    public Context context;
    /**
     * Picks which of the seven canned messages showNotification uses. It starts at 1, and nothing
     * in this class changes it.
     */
    public int messageIndex = 1;


    public DailyPushWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
        this.context = context;
        dateFormat = new SimpleDateFormat("yyyyMMdd");
    }

    public final void showNotification(Context context) {
        AppLog.d("DailyPushWorker", "showNotification");
        // The arrival event is logged first, so it is recorded even if building or posting the
        // notification later throws.
        AnalyticsTracker.getInstance().logEvent("daily_push_arrive", null);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent notifyIntent = new Intent(context, SplashActivity.class);

        notifyIntent.putExtra("isNativePush", true);

        // NEW_TASK is required to start an activity from a non-activity context, and CLEAR_TASK
        // makes the splash screen the only activity in that task.
        notifyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent notifyPendingIntent;
        // From Android 12 (S) every PendingIntent must state its mutability, so the immutable flag
        // is added there. UPDATE_CURRENT refreshes the extras of an existing intent with request
        // code 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            notifyPendingIntent = PendingIntent.getActivity(context, 0, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            notifyPendingIntent = PendingIntent.getActivity(context, 0, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // The value is 0 when the key was never stored; the lastPaintingTime > 0 check below keeps
        // that from counting as a date.
        long lastPaintingTime = SpUtil.getInstance().getLong("last_open_time", 0L);
        Date today = TimeUtils.getNowDate();
        Date lastDate = TimeUtils.millis2Date(lastPaintingTime);

        int diffTime = TimeUtils.differentDays(lastDate, today);

        String title;
        String content;


        boolean isNewUser3Day;
        // The comeback text is chosen only when the last open was exactly 3 days ago. A gap of 2
        // or 4 days, or a missing timestamp of 0, falls through to the messageIndex text.
        if (diffTime == 3 && lastPaintingTime > 0) {
            isNewUser3Day = true;
        } else {
            isNewUser3Day = false;
        }

        if (isNewUser3Day) {

            title = "Long time no see";
            content = "We have gift for you，click to get it";
        } else {

            switch (messageIndex) {
                case 1: {

                    title = "Wake up";
                    content = "Paint an image to cheer yourself up!\uD83D\uDCAA";
                    break;
                }
                case 2: {

                    title = "Relaxation\uD83D\uDC1F";
                    content = " new [exclusive gift ], found different…";
                    break;
                }
                case 3: {

                    title = "“Amazing”day";
                    content = "Congratulations! Made Wed through, enjoy～\uD83C\uDF54";
                    break;
                }
                case 4: {

                    title = "Attention\u2757\ufe0f";
                    content = "“Surprise”！？Elegant gift could receive，Thur…";
                    break;
                }
                case 5: {

                    title = "\uD83C\uDF40 Lucky Day";
                    content = "Crazy Fri on the way! Click me see outfit of party…";
                    break;
                }
                case 6: {

                    title = "Take care of yourself\uD83C\uDF03";
                    content = "The night is late, taking a break early, waiting for\uD83D\uDE34";
                    break;
                }

                case 7: {

                    title = "Good night\uD83D\uDE48";
                    content = "Last pic this week！Help you have a sweet dream\u27a1\ufe0f";
                    break;
                }


                // Any index outside 1 to 7 leaves the title and text null, so the notification is
                // posted without them.
                default: {
                    title = null;
                    content = null;
                }

            }

        }

        // Calling this on every post does no harm: for an existing id, Android keeps the channel
        // and does not change its importance.
        final String CHANNEL_ID = "my_channel_ID";
        // Stays null below Android O, where the compat builder does not use channels.
        String channelId = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "my_channel_NAME", NotificationManager.IMPORTANCE_HIGH);
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
            channelId = CHANNEL_ID;
        }

        Notification notification = new NotificationCompat.Builder(context, channelId)
                .setContentTitle(title) // 设置标题
                .setContentText(content) // 设置内容
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_round))
                .setContentIntent(notifyPendingIntent)
                .setSmallIcon(R.mipmap.ic_notification_small)
                .setColor(0xffffffff)
                .setStyle(new NotificationCompat.BigTextStyle())
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .build();
        // Because the id is fixed, each new post replaces the previous one instead of stacking.
        // setAutoCancel removes it once it is tapped.
        notificationManager.notify(16657, notification);
    }


    /**
     * 在后台线程完成任务，会返回一个Result
     */
    @NonNull
    @Override
    public Result doWork() {
        // Any exception, from the gates, storage or showNotification, becomes Result.failure,
        // which WorkManager does not retry.
        try {
            // The field is public and could be cleared, so it is rebuilt here before it is used
            // for the flag key.
            if (dateFormat == null) {
                dateFormat = new SimpleDateFormat("yyyyMMdd");
            }
            // 已经可见了，不要弹出通知了
            if (AppUtils.isAppBackground(context)) {
                Log.d("DailyPushWorker", "notificationUtils-do " + Thread.currentThread().getName());
                // A run before noon does nothing and is not rescheduled here, so posting waits for
                // a later run.
                boolean compareCurrentHour = compareCurrentHour();
                if (compareCurrentHour) {
                    String todayDete = TimeUtils.getNowString(dateFormat);
                    // Keying by date makes the flag reset each new day without cleanup, although
                    // nothing here removes old keys.
                    boolean isTodayPushed = SpUtil.getInstance().getBoolean("isTodayPushed" + todayDete, false);
                    AppLog.d("DailyPushWorker", todayDete + "   " + isTodayPushed);


                    if (!isTodayPushed) {
                        showNotification(context);
                        // The flag is set only after showNotification returns, so a throw there
                        // leaves it unset and a later run the same day can try again.
                        SpUtil.getInstance().putBoolean("isTodayPushed" + todayDete, true);
                        return Result.success(); // success 表示任务成功
                    }


                } else {
                    Log.d("DailyPushWorker", "!compareCurrentHour ");
                }

            } else {
                Log.d("DailyPushWorker", "!appBackground ");
            }


            // Reached whenever a gate blocks or today's flag is already set. Skipping still counts
            // as success, so the run is not reported as failed.
            return Result.success(); // success 表示任务成功
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("compareCurrentHour", "error   " + e.getMessage());
            return Result.failure();
        }
    }

    /**
     * Uses the device's default time zone and returns true from 12:00 through 23:59.
     */
    private boolean compareCurrentHour() {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        if (hour >= 12) {
            return true;
        } else {
            return false;
        }
    }

}
