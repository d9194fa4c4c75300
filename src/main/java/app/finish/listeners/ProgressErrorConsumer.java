/*
 * Takes errors from the region replay and discards them, leaving the views as they were. The
 * activity passed to the constructor is not kept.
 */
package app.finish.listeners;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.paint.ProgressColorPaintActivity;

public class ProgressErrorConsumer implements io.reactivex.functions.Consumer {
    public ProgressErrorConsumer(ProgressColorPaintActivity activity) {

    }

    @Override public void accept(Object aLong) throws Exception {
        //回放出错时忽略
    }
}
