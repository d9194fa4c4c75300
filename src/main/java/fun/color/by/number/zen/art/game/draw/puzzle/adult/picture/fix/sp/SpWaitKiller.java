package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.fix.sp;

import android.content.Context;
import android.os.Handler;

import com.base.lib.utils.AppLog;

import java.lang.reflect.Field;
import java.util.Collection;

/**
 * Keeps SharedPreferences apply() from blocking the main thread: before the main thread handles a
 * message (activity pause/stop, service stop), the pending QueuedWork finishers are dropped, so
 * waitToFinish has nothing to wait for. The writes themselves still run on their own thread.
 */
public class SpWaitKiller {
    public final Context context;
    public boolean started;

    /** The second argument is the unused default-constructor marker of the original. */
    public SpWaitKiller(Builder builder, Object marker) {
        this.context = builder.context;
    }

    /**
     * Wraps the main-thread handler's callback once. A platform without these internals leaves the
     * handler as it is, so the caller's setup goes on.
     */
    public void work() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Object thread = activityThread.getMethod("currentActivityThread").invoke(null);
            // mH is the main thread's handler; a callback placed on it runs before each message
            // the handler processes itself.
            Field hField = activityThread.getDeclaredField("mH");
            hField.setAccessible(true);
            Handler handler = (Handler) hField.get(thread);
            Field callbackField = Handler.class.getDeclaredField("mCallback");
            callbackField.setAccessible(true);
            // Any callback already installed is kept and still called, so earlier hooks keep
            // working.
            final Handler.Callback original = (Handler.Callback) callbackField.get(handler);
            callbackField.set(handler, new Handler.Callback() {
                @Override
                public boolean handleMessage(android.os.Message msg) {
                    clearFinishers();
                    // Returning false lets the Handler go on to its own handleMessage, which is
                    // how the message is processed when no earlier callback took it.
                    return original != null && original.handleMessage(msg);
                }
            });
        } catch (Exception e) {
            // Failing here only logs; apply() then blocks the main thread as usual.
            AppLog.d("SpWaitKiller", "not installed: " + e);
        }
    }

    /** QueuedWork keeps the waiters in sFinishers (API 26+) or sPendingWorkFinishers (older). */
    public static void clearFinishers() {
        try {
            Class<?> queuedWork = Class.forName("android.app.QueuedWork");
            Field field;
            try {
                field = queuedWork.getDeclaredField("sFinishers");
            } catch (NoSuchFieldException e) {
                field = queuedWork.getDeclaredField("sPendingWorkFinishers");
            }
            // The field is static, hence get(null); it is cleared before every message, not once.
            field.setAccessible(true);
            ((Collection<?>) field.get(null)).clear();
        } catch (Exception e) {
            AppLog.d("SpWaitKiller", "finishers not cleared: " + e);
        }
    }

    public static class Builder {
        public final Context context;

        /** The second argument is the unused default-constructor marker of the original. */
        public Builder(Context context, Object marker) {
            this.context = context;
        }
    }
}
