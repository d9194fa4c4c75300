/*
 * Shared empty Runnable passed by BillingHelper's purchase listener when it reconnects.
 */
package app.billing;

public final class NoOpTask implements Runnable {
    public static final NoOpTask INSTANCE;

    static {
        INSTANCE = new NoOpTask();
    }

    @Override
    public final void run() {
    }
}
