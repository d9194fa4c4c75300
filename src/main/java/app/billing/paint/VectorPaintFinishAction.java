/*
 * A completion action that clears isPainting before calling onImageFinished, so the activity is no
 * longer marked as painting when its finishing step runs.
 */
package app.billing.paint;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.VectorPaintActivity;

/**
 * Marks loading as complete and runs the activity's finishing step.
 */
public class VectorPaintFinishAction implements io.reactivex.functions.Action {

    public final VectorPaintActivity activity;

    public VectorPaintFinishAction(VectorPaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() throws Exception {
        activity.isPainting = false;
        activity.onImageFinished();
    }
}
