/*
 * Positive-button handler for the splash dialog: a click opens the review page through AppUtils2
 * using the fragment's context. No other step follows here.
 */
package app.billing.paint;

import android.content.DialogInterface;

import app.util.AppUtils2;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.SplashFragment;

public class SplashDialogClickListener implements DialogInterface.OnClickListener {

    public final SplashFragment fragment;

    public SplashDialogClickListener(SplashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int ix) {
        AppUtils2.openReviewPage(fragment.getContext());
    }
}
