/*
 * A consumer that ignores every String it receives. The VectorPaintActivity argument is not
 * stored, so the consumer holds no reference to the screen.
 */
package app.billing.paint;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.VectorPaintActivity;

import io.reactivex.functions.Consumer;

public class NoopStringConsumer implements Consumer<String> {

    public NoopStringConsumer(VectorPaintActivity activity) {
    }

    @Override
    public void accept(String s) throws Exception {

    }
}
