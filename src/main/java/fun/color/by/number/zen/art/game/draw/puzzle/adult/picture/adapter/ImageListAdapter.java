/*
 * The favourites grid as a plain HomeAdapter: every argument is passed on, so the items list stays
 * the caller's and is read live.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.adapter;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.model.ImageItem;

/**
 * The favourites grid: a HomeAdapter.
 */
public class ImageListAdapter extends HomeAdapter {

    public ImageListAdapter(FragmentActivity activity, List<ImageItem> items, String pageSource, boolean easyMode, boolean levelMode) {
        super(activity, items, pageSource, easyMode, levelMode);
    }
}
