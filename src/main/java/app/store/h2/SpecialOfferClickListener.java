/*
 * Shows a short toast when the special-offer button is tapped, using the activity held by the
 * delegate's listener; that listener must be a StoreActivity.SpecialOfferCallback or the cast
 * throws ClassCastException.
 */
package app.store.h2;

import android.view.View;
import android.widget.Toast;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.store.StoreActivity;

public class SpecialOfferClickListener implements View.OnClickListener {
    public final SpecialOfferDelegate delegate;

    public SpecialOfferClickListener(SpecialOfferDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(((StoreActivity.SpecialOfferCallback) delegate.listener).activity, "click:特别优惠按钮", Toast.LENGTH_SHORT).show();
    }
}
