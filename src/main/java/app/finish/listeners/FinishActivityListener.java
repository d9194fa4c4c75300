/*
 * Wraps a FinishColorPaintActivity as a RemoveAdsDialog callback; the class adds no methods and
 * only carries that activity reference.
 */
package app.finish.listeners;

import app.belnonor.dialog.RemoveAdsDialog;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.paint.FinishColorPaintActivity;

public class FinishActivityListener implements RemoveAdsDialog.RemoveAdsCallback {
    public final FinishColorPaintActivity activity;

    public FinishActivityListener(FinishColorPaintActivity activity) {
        this.activity = activity;
    }
}
