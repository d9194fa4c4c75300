/*
 * Holds a BottomTabActivity reference for a special-offer purchase listener; it overrides no
 * method, so it adds nothing beyond that field.
 */
package app.billing.paint;

import app.belnonor.dialog.SpecialOfferDialog;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.BottomTabActivity;

public class BottomTabHolderListener implements SpecialOfferDialog.PurchaseListener {

    public final BottomTabActivity tabActivity;

    public BottomTabHolderListener(BottomTabActivity activity) {
        this.tabActivity = activity;
    }
}
