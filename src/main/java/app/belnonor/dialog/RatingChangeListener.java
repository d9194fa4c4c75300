/*
 * Holds the RatingDialog that creates it and registers it on its rating bar.
 */
package app.belnonor.dialog;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.ratingbar.AndRatingBar;

public class RatingChangeListener implements AndRatingBar.OnRatingChangeListener {
    public final RatingDialog dialog;

    public RatingChangeListener(RatingDialog dialog) {
        this.dialog = dialog;
    }

}
