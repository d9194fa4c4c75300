package app.library.image;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.library.LoadSvgFragment;
import lib.adapter.listener.LoadMoreListener;

/**
 * Keeps the fragment. No load-more method is overridden here.
 */
public class LoadSvgListener implements LoadMoreListener {

    public final LoadSvgFragment fragment;

    public LoadSvgListener(LoadSvgFragment fragment) {
        this.fragment = fragment;
    }
}
