/*
 * Confirm-dialog listener that overrides nothing and only stores the paint activity and an image
 * id.
 */
package app.billing.paint;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.VectorPaintActivity;
import app.belnonor.dialog.PaintConfirmDialog;

public class PaintNameCallback implements PaintConfirmDialog.DialogActionListener{

    public final VectorPaintActivity activity;
    public final String imageId;

    public PaintNameCallback(VectorPaintActivity activity, String imageId) {
        this.activity = activity;
        this.imageId = imageId;

    }

}
