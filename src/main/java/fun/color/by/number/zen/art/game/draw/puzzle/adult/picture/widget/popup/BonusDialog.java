package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.widget.popup;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

/**
 * Shows a bonus of tips and diamonds; the caller grants it when the dialog is dismissed.
 */
public class BonusDialog extends Dialog {
    public final int tips;
    public final int diamonds;
    public TextView messageView;

    public BonusDialog(Context context, String tips, String diamonds) {
        this(context, Integer.parseInt(tips), Integer.parseInt(diamonds));
    }

    public BonusDialog(Context context, int tips, int diamonds) {
        super(context);
        this.tips = tips;
        this.diamonds = diamonds;
        setContentView(R.layout.dialog_widget_simple);
        messageView = findViewById(R.id.dialog_message);
        findViewById(R.id.dialog_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.dialog_confirm).setOnClickListener(v -> {
            dismiss();
        });
    }
}
