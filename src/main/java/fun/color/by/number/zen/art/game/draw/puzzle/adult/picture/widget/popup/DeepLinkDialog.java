package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.widget.popup;

import android.content.Context;

/**
 * Tells of a link the app cannot open; confirm goes to the listener.
 */
public class DeepLinkDialog extends SimpleMessageDialog {
    public final Listener listener;

    public DeepLinkDialog(Context context, Listener listener) {
        // The lambda reads the parameter, not the field, so it works even though the field is
        // assigned after super. A null listener throws on confirm.
        super(context, () -> listener.onConfirm());
        this.listener = listener;
    }

    public interface Listener {
        void onConfirm();
    }
}
