/*
 * Image-load dialog callback that overrides nothing and only keeps a reference to the paint
 * activity.
 */
package app.billing.paint;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.VectorPaintActivity;
import app.belnonor.dialog.ImageLoadDialog;

public class PaintCallback implements ImageLoadDialog.ImageLoadCallback {
    public final VectorPaintActivity activity;

    public PaintCallback(VectorPaintActivity activity) {
        this.activity = activity;
    }
}
