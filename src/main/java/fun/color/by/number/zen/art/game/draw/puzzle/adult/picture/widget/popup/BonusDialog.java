package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.widget.popup;

import android.content.Context;

/**
 * Shows a bonus of tips and diamonds; the caller grants it when the dialog is dismissed.
 */
public class BonusDialog extends SimpleMessageDialog {
    public final int tips;
    public final int diamonds;

    public BonusDialog(Context context, String tips, String diamonds) {
        // Both strings must be decimal integers; otherwise NumberFormatException is thrown before
        // the dialog is built.
        this(context, Integer.parseInt(tips), Integer.parseInt(diamonds));
    }

    public BonusDialog(Context context, int tips, int diamonds) {
        // There is no confirm action; granting the bonus is left to the caller.
        super(context, null);
        this.tips = tips;
        this.diamonds = diamonds;
    }
}
