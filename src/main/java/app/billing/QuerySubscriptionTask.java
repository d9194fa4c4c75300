/*
 * Moves the subscription check off the calling thread. It emits one item on RxJava's io scheduler,
 * and SubscriptionQueryListener runs the query when it receives that item. The emitted value is
 * ignored and serves only as the trigger.
 */
package app.billing;

import java.util.Objects;

import io.reactivex.internal.operators.observable.ObservableJust;

public final class QuerySubscriptionTask implements Runnable {
    public final BillingConnection manager;

    @Override
    public final void run() {
        BillingConnection manager = this.manager;
        Objects.requireNonNull(manager);
        io.reactivex.Observable.just("").subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new SubscriptionQueryListener(manager));
    }

    public QuerySubscriptionTask(BillingConnection billingConnection) {
        this.manager = billingConnection;
    }
}
