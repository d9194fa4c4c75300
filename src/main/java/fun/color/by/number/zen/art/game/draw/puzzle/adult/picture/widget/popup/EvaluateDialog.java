package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.widget.popup;

import android.content.Context;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

/**
 * Asks the user to rate the app; confirm goes to the listener.
 */
public class EvaluateDialog extends SimpleMessageDialog {
    public Listener listener;

    public EvaluateDialog(Context context) {
        super(context, null);
        // The listener is set after construction, so confirm reads it when clicked.
        findViewById(R.id.dialog_confirm).setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm();
            }
            dismiss();
        });
    }

    public interface Listener {
        void onConfirm();
    }
}
