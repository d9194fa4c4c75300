/*
 * Observable source for the splash screen whose subscribe does nothing with its emitter; the
 * SplashActivity passed to the constructor is not stored.
 */
package app.billing.paint;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.SplashActivity;

public class SplashEmptySubscriber implements io.reactivex.ObservableOnSubscribe<String> {

    public SplashEmptySubscriber(SplashActivity splashActivity) {
    }

    // Emits nothing and never completes.
    @Override
    public void subscribe(io.reactivex.ObservableEmitter<String> emitter) throws Exception {
    }
}
