/*
 * Shared empty Runnable passed by BillingConnection when it reconnects after a disconnect.
 */
package app.billing;

public final class NoOpRetryTask implements Runnable {
    public static final NoOpRetryTask INSTANCE;

    static {
        INSTANCE = new NoOpRetryTask();
    }

    @Override
    public final void run() {
    }
}
