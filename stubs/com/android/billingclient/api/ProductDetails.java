// Stands in for Play Billing's ProductDetails (com.android.billingclient.api.ProductDetails): the stand-in
// BillingClient makes one for each product id asked for; a subscription carries one offer.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class ProductDetails {
    private final String productId;
    private final String productType;
    final String offerToken;

    ProductDetails(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
        // The offer token is made from the type and id here. Play Billing's comes from the store.
        this.offerToken = "offer:" + productType + ":" + productId;
    }

    /** One offer for a subscription; null for a one-time product, as in Play Billing. */
    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        if (!BillingClient.ProductType.SUBS.equals(productType)) {
            return null;
        }
        return Collections.singletonList(new SubscriptionOfferDetails(offerToken));
    }

    @Override
    public String toString() {
        return "ProductDetails{productId='" + productId + "', productType='" + productType + "'}";
    }

    public static final class SubscriptionOfferDetails {
        private final String offerToken;

        SubscriptionOfferDetails(String offerToken) {
            this.offerToken = offerToken;
        }

        public String getOfferToken() {
            return offerToken;
        }
    }
}
