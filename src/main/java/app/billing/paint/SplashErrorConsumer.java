/*
 * Error consumer that logs a Throwable's localized message under the SplashActivity tag;
 * String.valueOf turns a null message into the text null.
 */
package app.billing.paint;

import android.util.Log;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.SplashActivity;

public class SplashErrorConsumer implements io.reactivex.functions.Consumer {

    public SplashErrorConsumer(SplashActivity splashActivity) {
    }

    @Override
    public void accept(Object errorMsg) throws Exception {
        Log.e("SplashActivity", String.valueOf(((Throwable) errorMsg).getLocalizedMessage()));
    }
}
