package app.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

/**
 * Lucky chest reward; dismissListener, when set, is told of the dismissal.
 */
public class LuckPanDialog extends Dialog {
    public OnDismissListener dismissListener;
    public TextView messageView;

    public LuckPanDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_widget_simple);
        messageView = findViewById(R.id.dialog_message);
        findViewById(R.id.dialog_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.dialog_confirm).setOnClickListener(v -> {
            dismiss();
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (dismissListener != null) {
            dismissListener.onDismiss(this);
        }
    }
}
