/*
 * Wraps a LibraryFragment as the banner adapter's item click callback; this class declares no
 * methods of its own.
 */
package app.library.image;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.library.LibraryFragment;

public class BannerClickListener implements ImageBannerAdapter.ItemClickCallback {
    public final LibraryFragment fragment;

    public BannerClickListener(LibraryFragment fragment) {
        this.fragment = fragment;
    }
}
