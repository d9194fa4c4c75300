package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.fix.sp;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collection;

/**
 * Keeps SharedPreferences.apply() from blocking the main thread: before the framework handles a
 * service or activity stop (where it waits for every pending apply to reach the disk), the
 * pending-work waiters of android.app.QueuedWork are dropped, so the writes finish in the
 * background instead. work() installs a callback on the main-thread handler of ActivityThread.
 * The second constructor arguments are unused markers, as callers pass them.
 */
public class SpWaitKiller {
    /** ActivityThread.H messages that wait for QueuedWork: SERVICE_ARGS, STOP_SERVICE, SLEEPING, EXECUTE_TRANSACTION (pause/stop). */
    static final int[] WAITING_MESSAGES = {115, 116, 137, 159};

    public final Context context;
    public boolean started;

    public SpWaitKiller(Builder builder, Object marker) {
        this.context = builder.context;
    }

    public void work() throws Exception {
        Class<?> threadClass = Class.forName("android.app.ActivityThread");
        Method current = threadClass.getDeclaredMethod("currentActivityThread");
        current.setAccessible(true);
        Object thread = current.invoke(null);
        Field hField = threadClass.getDeclaredField("mH");
        hField.setAccessible(true);
        final Handler handler = (Handler) hField.get(thread);
        Field callbackField = Handler.class.getDeclaredField("mCallback");
        callbackField.setAccessible(true);
        final Handler.Callback original = (Handler.Callback) callbackField.get(handler);
        Class<?> queuedWork = Class.forName("android.app.QueuedWork");
        Field finishersField = queuedWork.getDeclaredField("sFinishers");
        finishersField.setAccessible(true);
        final Collection<?> finishers = (Collection<?>) finishersField.get(null);
        Field lockField = queuedWork.getDeclaredField("sLock");
        lockField.setAccessible(true);
        final Object lock = lockField.get(null);
        callbackField.set(handler, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                for (int what : WAITING_MESSAGES) {
                    if (msg.what == what) {
                        synchronized (lock) {
                            finishers.clear();
                        }
                        break;
                    }
                }
                return original != null && original.handleMessage(msg);
            }
        });
    }

    public static class Builder {
        public final Context context;

        public Builder(Context context, Object marker) {
            this.context = context;
        }
    }
}
