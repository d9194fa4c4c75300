package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.widget.popup;

import android.content.Context;

/**
 * Notice shown while work is in progress.
 */
public class NoticeDialog extends SimpleMessageDialog {

    public NoticeDialog(Context context) {
        // Confirm and close both only dismiss.
        super(context, null);
    }
}
