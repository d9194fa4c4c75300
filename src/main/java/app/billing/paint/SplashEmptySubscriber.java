package app.billing.paint;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.SplashActivity;

/**
 * Subscribers receive no items and no completion. The activity argument is not kept.
 */
public class SplashEmptySubscriber implements u.a.l_2<String> {

    public SplashEmptySubscriber(SplashActivity splashActivity) {
    }

    // Emits nothing and never completes.
    @Override
    public void subscribe(u.a.k_2<String> emitter) throws Exception {
    }
}
