package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.widget.popup;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

/**
 * Reward shown the first time a new user opens a special picture; confirm goes to the listener.
 */
public class SpecialRewardDialog extends Dialog {
    public final Listener listener;
    public TextView messageView;

    public SpecialRewardDialog(Context context, Listener listener) {
        super(context);
        this.listener = listener;
        setContentView(R.layout.dialog_widget_simple);
        messageView = findViewById(R.id.dialog_message);
        findViewById(R.id.dialog_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.dialog_confirm).setOnClickListener(v -> {
            listener.onConfirm();
            dismiss();
        });
    }

    public interface Listener {
        default void onConfirm() {
        }
    }
}
