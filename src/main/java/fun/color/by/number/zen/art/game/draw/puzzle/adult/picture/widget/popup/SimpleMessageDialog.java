package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.widget.popup;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

/**
 * A plain message dialog: close and confirm both dismiss it, and confirm then runs the action given, if any.
 */
public class SimpleMessageDialog extends Dialog {
    public TextView messageView;

    public SimpleMessageDialog(Context context, Runnable onConfirm) {
        super(context);
        // The layout must contain dialog_close and dialog_confirm; if either id is missing, the
        // click setup below throws.
        setContentView(R.layout.dialog_widget_simple);
        messageView = findViewById(R.id.dialog_message);
        findViewById(R.id.dialog_close).setOnClickListener(v -> dismiss());
        // The dialog dismisses first, so the action runs after the dialog has started closing.
        findViewById(R.id.dialog_confirm).setOnClickListener(v -> {
            dismiss();
            if (onConfirm != null) {
                onConfirm.run();
            }
        });
    }
}
