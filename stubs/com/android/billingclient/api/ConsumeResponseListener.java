// Stands in for Play Billing's ConsumeResponseListener (com.android.billingclient.api.ConsumeResponseListener); see BillingClient.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
