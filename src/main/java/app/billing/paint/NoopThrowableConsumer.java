/*
 * Absorbs every Throwable it receives. An error routed here ends the stream without being logged
 * or rethrown, and the VectorPaintActivity argument is not stored.
 */
package app.billing.paint;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.VectorPaintActivity;

import io.reactivex.functions.Consumer;

public class NoopThrowableConsumer implements Consumer<Throwable> {

    public NoopThrowableConsumer(VectorPaintActivity activity) {
    }

    @Override
    public void accept(Throwable throwable) throws Exception {

    }
}
