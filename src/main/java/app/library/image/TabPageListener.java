/*
 * Forwards every page-change callback from the pager to the fragment's tab layout, so the tab
 * indicator follows swipes as well as taps; the tab layout must exist before the pager reports any
 * change.
 */
package app.library.image;

import androidx.viewpager.widget.ViewPager;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.library.LibraryFragment;

public class TabPageListener implements ViewPager.OnPageChangeListener {

    public final LibraryFragment fragment;

    public TabPageListener(LibraryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        fragment.tablayout.onPageScrollStateChanged(state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        fragment.tablayout.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        fragment.tablayout.onPageSelected(position);
    }
}
