// Stands in for Play Billing's SkuDetailsParams (com.android.billingclient.api.SkuDetailsParams): a product type and
// the ids asked for.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds with no checks; Play Billing's build() rejects a params object whose product type is
 * unset.
 */
public final class SkuDetailsParams {
    final String skuType;
    final List<String> skus;

    SkuDetailsParams(String skuType, List<String> skus) {
        this.skuType = skuType;
        this.skus = skus;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String skuType;
        private List<String> skus = new ArrayList<>();

        public Builder setType(String type) {
            this.skuType = type;
            return this;
        }

        public Builder setSkusList(List<String> skus) {
            this.skus = new ArrayList<>(skus);
            return this;
        }

        public SkuDetailsParams build() {
            return new SkuDetailsParams(skuType, skus);
        }
    }
}
