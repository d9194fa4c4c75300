/*
 * Connection-state listener for BillingConnection. On a setup with code 0 it sets connected and
 * runs the given task; on a disconnect it clears the flag.
 */
package app.billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

public class ConnectionListener implements BillingClientStateListener {
    public final BillingConnection manager;
    public final Runnable onReady;

    public ConnectionListener(BillingConnection billingConnection, Runnable runnable) {
        manager = billingConnection;
        onReady = runnable;
    }

    @Override
    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
        // A failed setup is neither logged nor reported and leaves connected unchanged, so the
        // task never runs.
        if (billingResult.getResponseCode() == 0) {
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
