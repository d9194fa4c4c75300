/*
 * Keeps a LoadSvgFragment as the LoadSvgAdapter callback; this class declares no callback methods.
 */
package app.library.image;

import app.imagelist.LoadSvgAdapter;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.library.LoadSvgFragment;

public class LoadSvgCallback implements LoadSvgAdapter.Callback {
    public final LoadSvgFragment fragment;

    public LoadSvgCallback(LoadSvgFragment fragment) {
        this.fragment = fragment;
    }


}
