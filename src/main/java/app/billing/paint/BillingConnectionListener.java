/*
 * Connects the billing client's connection callbacks to PaymentTestActivity. Every setup result is
 * logged through the activity. A response code of 0 sets billingReady to true and then runs
 * onSuccess. A disconnect clears billingReady again.
 */
package app.billing.paint;

import androidx.annotation.NonNull;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.PaymentTestActivity;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

public class BillingConnectionListener implements BillingClientStateListener {
    public final PaymentTestActivity activity;

    public final Runnable onSuccess;

    public BillingConnectionListener(PaymentTestActivity activity, Runnable onSuccess) {
        this.activity = activity;
        this.onSuccess = onSuccess;
    }

    @Override
    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
        activity.logBillingResult(billingResult);
        if (billingResult.getResponseCode() == 0) {
            activity.billingReady = true;
            // onSuccess may be null, and then only the flag changes.
            if (onSuccess != null) {
                onSuccess.run();
            }
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        activity.billingReady = false;
    }
}
