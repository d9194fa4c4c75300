package app.billing.paint;

import com.android.billingclient.api.Purchase;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.PaymentTestActivity;

public final class PurchaseConsumeRunnable implements Runnable {
    public final PaymentTestActivity activity;
    public final Purchase purchase;
    public final c.d.a.a.i_2 listener;

    public PurchaseConsumeRunnable(PaymentTestActivity paymentTestActivity, Purchase purchase, c.d.a.a.i_2 listener) {
        this.activity = paymentTestActivity;
        this.purchase = purchase;
        this.listener = listener;
    }

    @Override
    public final void run() {
        PaymentTestActivity paymentTestActivity = this.activity;
        Purchase purchase = this.purchase;
        c.d.a.a.i_2 listener = this.listener;
        String token = purchase.d();
        // A null d() throws IllegalArgumentException on the running thread before billingClient is
        // called.
        if (token != null) {
            c.d.a.a.h params = new c.d.a.a.h();
            params.a = token;
            // listener is passed through unchanged to receive the result.
            paymentTestActivity.billingClient.b(params, listener);
            return;
        }
        throw new IllegalArgumentException("Purchase token must be set");
    }
}
