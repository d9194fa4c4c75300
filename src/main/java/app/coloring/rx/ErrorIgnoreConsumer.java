/*
 * Error handler that drops every Throwable it receives; the view passed to the constructor is not
 * stored.
 */
package app.coloring.rx;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.paint.ColoringSurefaceView;

import io.reactivex.functions.Consumer;

public class ErrorIgnoreConsumer implements Consumer<Throwable> {
    public ErrorIgnoreConsumer(ColoringSurefaceView view) {

    }

    @Override
    public void accept(Throwable e) throws Exception {

    }
}
