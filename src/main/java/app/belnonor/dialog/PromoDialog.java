package app.belnonor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

/**
 * Promotion shown from the home screen.
 */
public class PromoDialog extends Dialog {
    public TextView messageView;

    public PromoDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_widget_simple);
        messageView = findViewById(R.id.dialog_message);
        findViewById(R.id.dialog_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.dialog_confirm).setOnClickListener(v -> {
            dismiss();
        });
    }
}
