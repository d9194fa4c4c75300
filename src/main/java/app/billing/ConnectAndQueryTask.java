/*
 * Starts a subscription status check for a BillingConnection. When connected, it runs
 * QuerySubscriptionTask directly; otherwise it connects through a ConnectionListener that runs the
 * query only after a successful setup.
 */
package app.billing;

public final class ConnectAndQueryTask implements Runnable {
    public final BillingConnection manager;

    @Override
    public final void run() {
        BillingConnection manager = this.manager;
        QuerySubscriptionTask querySubscriptionTask = new QuerySubscriptionTask(manager);
        if (manager.connected) {
            querySubscriptionTask.run();
        } else {
            manager.billingClient.startConnection(new ConnectionListener(manager, querySubscriptionTask));
        }
    }

    public ConnectAndQueryTask(BillingConnection billingConnection) {
        this.manager = billingConnection;
    }
}
