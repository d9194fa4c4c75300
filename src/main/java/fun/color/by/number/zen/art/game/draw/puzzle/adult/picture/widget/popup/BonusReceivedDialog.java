package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.widget.popup;

import android.content.Context;

/**
 * Tells that the bonus was already received.
 */
public class BonusReceivedDialog extends SimpleMessageDialog {

    public BonusReceivedDialog(Context context) {
        // Confirm and close both only dismiss.
        super(context, null);
    }
}
