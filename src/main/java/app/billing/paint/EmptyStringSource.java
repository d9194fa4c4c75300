/*
 * An ObservableOnSubscribe whose subscribe does nothing, so subscribers receive no item, no
 * completion and no error.
 */
package app.billing.paint;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.SplashFragment;

/**
 * No-op source that never emits.
 */
public class EmptyStringSource implements io.reactivex.ObservableOnSubscribe<String> {

    public EmptyStringSource(SplashFragment fragment) {
    }

    @Override
    public void subscribe(io.reactivex.ObservableEmitter<String> e) throws Exception {
    }
}
