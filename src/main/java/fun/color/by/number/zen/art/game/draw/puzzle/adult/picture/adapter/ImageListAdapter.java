package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.adapter;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.model.ImageItem;

/**
 * The favourites grid: a HomeAdapter whose page resets it and asks it to refresh one picture.
 */
public class ImageListAdapter extends HomeAdapter {

    public ImageListAdapter(FragmentActivity activity, List<ImageItem> items, String pageSource, boolean easyMode, boolean levelMode) {
        super(activity, items, pageSource, easyMode, levelMode);
    }

    public void reset() {
        stop();
    }

    /**
     * Rebinds the picture with this id, or drops it when removeFavourite and it is no longer a
     * favourite; see LoadSvgAdapter.refreshItem.
     */
    public void updateItem(long eventTag, String imageId, boolean removeFavourite) {
        refreshItem(eventTag, imageId, removeFavourite);
    }
}
