/*
 * A simple message dialog for a promotion, built from the context with null as its second
 * argument.
 */
package app.belnonor.dialog;

import android.content.Context;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.widget.popup.SimpleMessageDialog;

/**
 * Promotion shown from the home screen.
 */
public class PromoDialog extends SimpleMessageDialog {

    public PromoDialog(Context context) {
        super(context, null);
    }
}
