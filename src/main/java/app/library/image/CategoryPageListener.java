/*
 * Keeps the library fragment's remembered category in step with the pager: each time a page is
 * selected, that page's category id is stored in a static field on LibraryFragment.
 */
package app.library.image;

import androidx.viewpager.widget.ViewPager;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.library.LibraryFragment;

public class CategoryPageListener implements ViewPager.OnPageChangeListener {

    public final LibraryFragment fragment;

    public CategoryPageListener(LibraryFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Before categories are loaded nothing is recorded; afterwards the page position must be a
        // valid index into that list.
        if(fragment.categories != null) {
            LibraryFragment.lastCategoryKey = fragment.categories.get(position).id;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
