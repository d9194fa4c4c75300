/*
 * Shows toasts on the application context from BaseApplication, so no activity is needed or held.
 * The plain methods build the toast on the calling thread and belong on the main thread.
 * showShortSafe posts through a handler on the main looper, so it can be called from other
 * threads.
 */
package com.base.lib.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.base.lib.base.BaseApplication;

/**
 * Toasts on the application context.
 */
public class ToastUtils {

    /**
     * Bound to the main looper when the class loads, so posted work runs on the UI thread whatever
     * thread posts it.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void show(String text, int duration, int gravity, int xOffset, int yOffset) {
        Toast toast = Toast.makeText(BaseApplication.getContext(), text, duration);
        toast.setGravity(gravity, xOffset, yOffset);
        toast.show();
    }

    public static void showLong(String text) {
        Toast.makeText(BaseApplication.getContext(), text, Toast.LENGTH_LONG).show();
    }

    public static void showLong(int resId) {
        Toast.makeText(BaseApplication.getContext(), resId, Toast.LENGTH_LONG).show();
    }

    public static void showShort(String text) {
        Toast.makeText(BaseApplication.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(int resId) {
        Toast.makeText(BaseApplication.getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    /** Like showShort, from any thread. */
    public static void showShortSafe(final int resId) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                showShort(resId);
            }
        });
    }
}
