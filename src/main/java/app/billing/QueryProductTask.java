/*
 * On-ready step queued by BillingHelper.startConnection. Once setup succeeds, it passes the
 * requested product id and type to onBillingReady. callback is read without a null check, so the
 * helper needs a non-null callback.
 */
package app.billing;

public final class QueryProductTask implements Runnable {
    public final BillingHelper manager;
    public final String productId;
    public final String productType;

    @Override
    public final void run() {
        BillingHelper manager = this.manager;
        manager.callback.onBillingReady(this.productId, this.productType);
    }

    public QueryProductTask(BillingHelper billingHelper, String productId, String productType) {
        this.manager = billingHelper;
        this.productId = productId;
        this.productType = productType;
    }
}
