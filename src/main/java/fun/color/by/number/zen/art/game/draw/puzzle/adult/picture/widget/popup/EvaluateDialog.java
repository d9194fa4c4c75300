package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.widget.popup;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

/**
 * Asks the user to rate the app; confirm goes to the listener.
 */
public class EvaluateDialog extends Dialog {
    public Listener listener;
    public TextView messageView;

    public EvaluateDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_widget_simple);
        messageView = findViewById(R.id.dialog_message);
        findViewById(R.id.dialog_close).setOnClickListener(v -> dismiss());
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
