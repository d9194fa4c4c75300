package app.billing;

import androidx.annotation.NonNull;

/**
 * Unlike OnReadyListener, a non-zero result is dropped silently. Nothing is logged, reported or
 * retried, and onReady never runs.
 */
public class ConnectionListener implements c.d.a.a.e {
    public final BillingConnection manager;
    public final Runnable onReady;

    public ConnectionListener(BillingConnection billingConnection, Runnable runnable) {
        manager = billingConnection;
        onReady = runnable;
    }

    @Override
    public void a(@NonNull c.d.a.a.g billingResult) {
        if (billingResult.a_4 == 0) {
            manager.connected = true;
            if (onReady != null) {
                onReady.run();
            }
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        manager.connected = false;
    }
}
