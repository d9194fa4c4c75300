/*
 * A Consumer that receives any value and does nothing with it; the constructor keeps no reference
 * to the view passed in.
 */
package app.coloring.rx;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.paint.ColoringSurefaceView;

import io.reactivex.functions.Consumer;

public class IgnoreErrorConsumer implements Consumer {
    public IgnoreErrorConsumer(ColoringSurefaceView owner) { }

    @Override
    public void accept(Object o) throws Exception { }
}
