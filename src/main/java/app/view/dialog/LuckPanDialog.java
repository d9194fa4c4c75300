package app.view.dialog;

import android.content.Context;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.widget.popup.SimpleMessageDialog;

/**
 * Lucky chest reward; dismissListener, when set, is told of the dismissal.
 */
public class LuckPanDialog extends SimpleMessageDialog {
    public OnDismissListener dismissListener;

    public LuckPanDialog(Context context) {
        super(context, null);
    }

    /**
     * The listener hears of the dismissal only after the dialog has closed, and again on every
     * dismiss call.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (dismissListener != null) {
            dismissListener.onDismiss(this);
        }
    }
}
