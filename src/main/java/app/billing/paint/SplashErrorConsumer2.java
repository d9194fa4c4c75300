/*
 * Logs the localized message of each error it receives at error level; String.valueOf turns a null
 * message into the text "null" instead of failing.
 */
package app.billing.paint;

import android.util.Log;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.SplashFragment;

/**
 * Error handler in SplashFragment; logs the error's localized message.
 */
public class SplashErrorConsumer2 implements io.reactivex.functions.Consumer<Throwable> {

    public SplashErrorConsumer2(SplashFragment fragment) {
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        Log.e("SplashActivity", String.valueOf(throwable.getLocalizedMessage()));
    }
}
