/*
 * Page-change listener for the image banner; each of its three callbacks has an empty body, so
 * selecting or scrolling banner pages triggers nothing here.
 */
package app.library.image;

import com.youth.banner.listener.OnPageChangeListener;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.library.LibraryFragment;

public class BannerPageListener implements OnPageChangeListener {
    public BannerPageListener(final LibraryFragment fragment) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
