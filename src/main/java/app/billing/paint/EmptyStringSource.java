package app.billing.paint;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.SplashFragment;

/**
 * No-op source that never emits.
 */
public class EmptyStringSource implements u.a.l_2<String> {

    public EmptyStringSource(SplashFragment fragment) {
    }

    @Override
    public void subscribe(u.a.k_2<String> e) throws Exception {
    }
}
