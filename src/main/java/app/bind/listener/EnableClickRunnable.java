/*
 * Re-enables Butter Knife's debounced clicks by setting DebouncingOnClickListener's static enabled
 * field to true through reflection.
 */
package app.bind.listener;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

public final class EnableClickRunnable implements Runnable {
    public static final EnableClickRunnable INSTANCE = new EnableClickRunnable();

    @Override
    public final void run() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible field is rethrown as IllegalStateException wrapping the
            // cause.
            throw new IllegalStateException(e);
        }
    }
}
