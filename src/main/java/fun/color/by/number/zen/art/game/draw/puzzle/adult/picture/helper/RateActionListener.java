/*
 * Bridges the rating dialog's confirm callback to the store review page, using the tab activity it
 * holds as the context for opening it.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.helper;

import app.util.AppUtils2;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.BottomTabActivity;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.widget.popup.EvaluateDialog;

/**
 * Confirming the rating prompt opens this app's page in the store.
 */
public class RateActionListener implements EvaluateDialog.Listener {
    public final BottomTabActivity activity;

    public RateActionListener(BottomTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        AppUtils2.openReviewPage(activity);
    }
}
