package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.widget.popup;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

/**
 * Tells that the bonus was already received.
 */
public class BonusReceivedDialog extends Dialog {
    public TextView messageView;

    public BonusReceivedDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_widget_simple);
        messageView = findViewById(R.id.dialog_message);
        findViewById(R.id.dialog_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.dialog_confirm).setOnClickListener(v -> {
            dismiss();
        });
    }
}
