package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.paint;

import app.data.model.MapRegion;

/**
 * The earlier name of the new-bitmap paint view (ColoringSurefaceView, whose log tag it still is);
 * only its fill listener is still used.
 */
public final class ColoringTextureView {
    /**
     * There are no instances; the class exists only to hold the listener interface.
     */
    private ColoringTextureView() {
    }

    /** A region was filled by a tap at (x, y) in view coordinates (0, 0 when filled by code). */
    public interface OnRegionFillListener {
        void onRegionFilled(MapRegion mapRegion, float x, float y);
    }
}
