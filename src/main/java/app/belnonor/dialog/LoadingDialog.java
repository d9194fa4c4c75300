/*
 * Wraps a progress indicator in a dialog whose window background is transparent, so only the white
 * indicator shows. showSafely and dismissSafely wrap show and dismiss in checks against states in
 * which those calls would throw.
 */
package app.belnonor.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;

import androidx.annotation.NonNull;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;
import com.trecyclerview.progressindicator.AVLoadingIndicatorView;

public class LoadingDialog extends Dialog {

    public Context context;

    public LoadingDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        setContentView(2131558524);
        AVLoadingIndicatorView indicatorView = (AVLoadingIndicatorView) findViewById(R.id.idx_loading_indicator_view);
        indicatorView.setIndicatorId(22);
        indicatorView.setIndicatorColor(Color.WHITE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public void showSafely() {
        // Showing a dialog for a finishing or destroyed Activity fails on its window token, so the
        // method returns early. Non-Activity contexts skip this check.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        if (this.context != null && !isShowing()) {
            // Cancel settings are applied on every show, so back and outside taps both close it.
            setCancelable(true);
            setCanceledOnTouchOutside(true);
            show();
        }
    }

    public void dismissSafely() {
        // Any exception from dismiss is swallowed, such as when the window has already been
        // removed along with its Activity.
        try {
            if (isShowing()) {
                dismiss();
            }
        } catch (Exception ignored) {

        }
    }
}
