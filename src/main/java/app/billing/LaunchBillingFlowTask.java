package app.billing;

import android.text.TextUtils;

import com.base.lib.utils.AppLog;
import com.google.android.gms.internal.play_billing.zzm;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Builds flow params from one product details object and launches them on manager.activity. Code 0
 * is reported as success; any other code goes through notifyError.
 */
public final class LaunchBillingFlowTask implements Runnable {
    public final BillingHelper manager;
    public final String productId;
    public final String offerToken;
    public final c.d.a.a.k_2 productDetails;

    @Override
    public final void run() {
        BillingHelper manager = this.manager;
        String productId = this.productId;
        String offerToken = this.offerToken;
        c.d.a.a.k_2 productDetails = this.productDetails;
        Objects.requireNonNull(manager);
        c.d.a.a.f.a builder = new c.d.a.a.f.a();
        // This branch runs only when both strings are non-empty. launchSubscriptionFlow passes
        // empty strings, so builder.c stays unset on that path.
        if (!TextUtils.isEmpty(productId) && !TextUtils.isEmpty(offerToken)) {
            boolean hasOldPurchase = !(TextUtils.isEmpty(offerToken) && TextUtils.isEmpty((CharSequence) null));
            boolean hasExternalId = !TextUtils.isEmpty((CharSequence) null);
            if (hasOldPurchase && hasExternalId) {
                throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
            }
            if (!hasOldPurchase && !hasExternalId) {
                throw new IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.");
            }
            c.d.a.a.f.c_2.a newBuilder = new c.d.a.a.f.c_2.a();
            newBuilder.a = offerToken;
            newBuilder.c = 4;
            builder.c = newBuilder;
        }
        c.d.a.a.f.b.a builder2 = new c.d.a.a.f.b.a();
        builder2.a(productDetails);
        // Both checks must pass before the params are wrapped into the list. Their messages name
        // ProductDetails and offerToken as required.
        zzm.zzc(builder2.a, "ProductDetails is required for constructing ProductDetailsParams.");
        zzm.zzc(builder2.b, "offerToken is required for constructing ProductDetailsParams.");
        ImmutableList of = ImmutableList.of(new c.d.a.a.f.b(builder2));
        builder.a = new ArrayList<>(of);
        c.d.a.a.f flowParams = builder.a();
        c.d.a.a.g result = manager.billingClient.e(manager.activity, flowParams);
        // Code 0 is the only success value. When callback is null, success is neither reported nor
        // logged beyond this line.
        if (result.a_4 == 0) {
            AppLog.d("PaymentTestActivity", "拉起成功");
            BillingCallback billingCallback = manager.callback;
            if (billingCallback != null) {
                billingCallback.onLaunchSucceeded();
                return;
            }
            return;
        }
        // The error text reaches the callback before the code and message are logged.
        manager.notifyError(result.b);
        AppLog.d("launchBillingFlow", result.a_4 + "-" + result.b);
    }

    public LaunchBillingFlowTask(BillingHelper billingHelper, String productId, String offerToken, c.d.a.a.k_2 productDetails) {
        this.manager = billingHelper;
        this.productId = productId;
        this.offerToken = offerToken;
        this.productDetails = productDetails;
    }
}
