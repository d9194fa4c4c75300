/*
 * Connection-state listener for BillingHelper. It logs every setup result; on code 0 it sets
 * connected and runs the pending task, and on any other code it reports the debug message through
 * notifyError and never runs the task. A disconnect only clears connected and starts no reconnect
 * of its own.
 */
package app.billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

public class OnReadyListener implements BillingClientStateListener {
    public final BillingHelper manager;
    public final Runnable onReady;

    public OnReadyListener(BillingHelper billingManager, Runnable runnable) {
        manager = billingManager;
        onReady = runnable;
    }

    @Override
    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
        manager.logResult(billingResult);
        int responseCode = billingResult.getResponseCode();
        if (responseCode == 0) {
            manager.connected = true;
            if (onReady != null) {
                onReady.run();
            }
        } else {
            manager.notifyError(billingResult.getDebugMessage());
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        manager.connected = false;
    }
}
