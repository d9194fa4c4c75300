package app.bind.listener;

import butterknife.internal.DebouncingOnClickListener;

public final class EnableClickRunnable implements Runnable {
    public static final EnableClickRunnable INSTANCE = new EnableClickRunnable();

    @Override
    public final void run() {
        // The flag is static, so this re-enables every debounced listener at once.
        DebouncingOnClickListener.enabled = true;
    }
}
