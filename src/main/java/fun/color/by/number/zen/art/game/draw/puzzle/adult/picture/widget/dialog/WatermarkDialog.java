package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

/**
 * Offers to remove the watermark; confirm goes to the listener.
 */
public class WatermarkDialog extends Dialog {
    public final Listener listener;
    public TextView messageView;

    public WatermarkDialog(Context context, Listener listener) {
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
