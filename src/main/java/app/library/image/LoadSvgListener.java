package app.library.image;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.library.LoadSvgFragment;
import lib.adapter.listener.LoadMoreListener;

/**
 * Keeps the fragment; a load-more asks it for the next page.
 */
public class LoadSvgListener implements LoadMoreListener {

    public final LoadSvgFragment fragment;

    public LoadSvgListener(LoadSvgFragment fragment) {
        this.fragment = fragment;
    }

    /** The next page: reload keeps the list and asks from its current size on. */
    @Override
    public void onLoadMore() {
        LoadSvgFragment.reload(fragment);
    }
}
