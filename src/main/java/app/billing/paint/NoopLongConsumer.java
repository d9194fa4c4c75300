/*
 * A consumer that ignores every Long it receives. The VectorPaintActivity argument is not stored,
 * so the consumer holds no reference to the screen.
 */
package app.billing.paint;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.VectorPaintActivity;

import io.reactivex.functions.Consumer;

public class NoopLongConsumer implements Consumer<Long> {
    public NoopLongConsumer(VectorPaintActivity activity) {
    }

    @Override
    public void accept(Long aLong) throws Exception {

    }
}
