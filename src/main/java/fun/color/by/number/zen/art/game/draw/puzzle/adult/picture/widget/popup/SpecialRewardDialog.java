package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.widget.popup;

import android.content.Context;

/**
 * Reward shown the first time a new user opens a special picture; confirm goes to the listener.
 */
public class SpecialRewardDialog extends SimpleMessageDialog {
    public final Listener listener;

    public SpecialRewardDialog(Context context, Listener listener) {
        // The lambda reads the parameter, since the field is assigned after super. onConfirm does
        // nothing by default, and a null listener throws on confirm.
        super(context, () -> listener.onConfirm());
        this.listener = listener;
    }

    public interface Listener {
        default void onConfirm() {
        }
    }
}
