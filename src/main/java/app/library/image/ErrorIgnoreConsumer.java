package app.library.image;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.library.LibraryFragment;

import io.reactivex.functions.Consumer;

/**
 * Error callback for reactive subscriptions that discards the throwable.
 */
public class ErrorIgnoreConsumer implements Consumer<Throwable> {

    public ErrorIgnoreConsumer(LibraryFragment fragment) {
    }

    /**
     * When given as a subscription's onError consumer, it stops RxJava from treating the error as
     * unhandled.
     */
    @Override
    public void accept(Throwable e) throws Exception {
        // errors are deliberately ignored
    }
}
