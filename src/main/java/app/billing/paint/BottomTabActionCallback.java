/*
 * Confirm-dialog listener that, when the user confirms, opens the review page with the held
 * BottomTabActivity as context; it does nothing else.
 */
package app.billing.paint;

import app.belnonor.dialog.ConfirmDialog2;
import app.util.AppUtils2;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.BottomTabActivity;

public class BottomTabActionCallback implements ConfirmDialog2.ConfirmListener {
    public final BottomTabActivity onConfirm;

    public BottomTabActionCallback(BottomTabActivity onConfirm) {
        this.onConfirm = onConfirm;
    }

    @Override
    public void onConfirm() {
        AppUtils2.openReviewPage(this.onConfirm);
    }
}
