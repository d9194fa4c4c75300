package app.coloring.rx;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.paint.VectorShowImageView;

/**
 * The decode callback of a VectorShowImageView load: keeps the view the decoded picture is for
 * (the LoadRequest itself redraws the view once decoded).
 */
public class PaintCallback {

    public final VectorShowImageView view;

    /**
     * Holds the view for as long as this callback lives.
     */
    public PaintCallback(VectorShowImageView view) {
        this.view = view;
    }
}
