/*
 * Adds nothing to SimpleMessageDialog: it passes the context and null as the second constructor
 * argument.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.widget.dialog;

import android.content.Context;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.widget.popup.SimpleMessageDialog;

/**
 * Reward for finishing the daily picture.
 */
public class DailyImageRewardDialog extends SimpleMessageDialog {

    public DailyImageRewardDialog(Context context) {
        super(context, null);
    }
}
