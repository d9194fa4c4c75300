package app.belnonor.wheel;

import android.widget.ImageView;

/**
 * A rotate listener whose start-button callback is named onStartClicked; the wheel's onStartClick
 * is passed on to it.
 */
public interface WheelCallback extends RotateListener {
    void onStartClicked(ImageView start);

    /**
     * Overriding this in an implementer would stop onStartClicked from being called.
     */
    @Override
    default void onStartClick(ImageView start) {
        onStartClicked(start);
    }
}
