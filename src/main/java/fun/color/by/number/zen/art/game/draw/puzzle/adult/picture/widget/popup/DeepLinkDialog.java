package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.widget.popup;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

/**
 * Tells of a link the app cannot open; confirm goes to the listener.
 */
public class DeepLinkDialog extends Dialog {
    public final Listener listener;
    public TextView messageView;

    public DeepLinkDialog(Context context, Listener listener) {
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
        void onConfirm();
    }
}
