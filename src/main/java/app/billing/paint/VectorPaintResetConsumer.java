/*
 * An error handler that only clears isPainting on the activity. Unlike PaintLoadErrorConsumer, it
 * neither logs the error nor restores touch or buttons.
 */
package app.billing.paint;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.VectorPaintActivity;

/**
 * Sets isPainting flag to false when an error is received.
 */
public class VectorPaintResetConsumer implements io.reactivex.functions.Consumer<Throwable> {

    public final VectorPaintActivity activity;

    public VectorPaintResetConsumer(VectorPaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        activity.isPainting = false;
    }
}
