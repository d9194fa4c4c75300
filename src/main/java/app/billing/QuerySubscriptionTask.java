package app.billing;

import java.util.Objects;

import u.a.w.e.b.r_2;

/**
 * SubscriptionQueryListener.accept never reads its argument; its work depends only on manager.
 */
public final class QuerySubscriptionTask implements Runnable {
    public final BillingConnection manager;

    @Override
    public final void run() {
        BillingConnection manager = this.manager;
        Objects.requireNonNull(manager);
        new r_2<>("").v(u.a.z.a.b).t(new SubscriptionQueryListener(manager), u.a.w.b.a.e_3, u.a.w.b.a.c_4, u.a.w.b.a.d);
    }

    public QuerySubscriptionTask(BillingConnection billingConnection) {
        this.manager = billingConnection;
    }
}
