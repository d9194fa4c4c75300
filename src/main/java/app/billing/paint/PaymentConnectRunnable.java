/*
 * Starts billing work once a connection is reported: it logs a message that the connection
 * succeeded, then asks the activity to query product details for subscriptions first and then for
 * in-app products.
 */
package app.billing.paint;

import com.base.lib.utils.AppLog;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.PaymentTestActivity;

public final class PaymentConnectRunnable implements Runnable {
    public final PaymentTestActivity activity;

    public PaymentConnectRunnable(PaymentTestActivity paymentTestActivity) {
        this.activity = paymentTestActivity;
    }

    @Override
    public final void run() {
        PaymentTestActivity paymentTestActivity = this.activity;
        AppLog.d("PaymentTestActivity", "连接成功，可以开始业务了");
        paymentTestActivity.querySkuDetails("subs");
        paymentTestActivity.querySkuDetails("inapp");
    }
}
