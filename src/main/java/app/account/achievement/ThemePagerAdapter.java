/*
 * Pager adapter that creates each page fragment once and then reuses it from a map keyed by
 * position. Position 2 gets a CollectionFragment. Every other position gets a HomeRecyclerFragment
 * whose mType argument is its position.
 */
package app.account.achievement;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.home.CollectionFragment;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.home.HomeRecyclerFragment;

import java.util.HashMap;
import java.util.Map;

public class ThemePagerAdapter extends FragmentPagerAdapter {
    public int pageCount;
    /**
     * Entries are only ever added, so each position keeps one fragment instance for the adapter's
     * lifetime.
     */
    public Map<Integer, Fragment> fragments = new HashMap<>();

    /**
     * pageCount is fixed at construction, and it is the value getCount reports.
     */
    public ThemePagerAdapter(@NonNull FragmentManager fm, int pageCount) {
        super(fm);
        this.pageCount = pageCount;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Fragment fr = fragments.get(position);
        if (fr == null) {
            // For example, with pageCount 3, positions 0 and 1 become recycler pages with mType 0
            // and 1, and position 2 becomes the collection page.
            if (position == 2) {
                fr = new CollectionFragment();
            } else {
                int i = HomeRecyclerFragment.DEFAULT_MODE;
                Bundle args = new Bundle();
                args.putInt("mType", position);
                fr = new HomeRecyclerFragment();
                fr.setArguments(args);
            }
            fragments.put(position, fr);
        }
        return fr;
    }

    /**
     * The body is empty and the base class is not called, so a page that leaves the pager's range
     * is not removed or detached.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

    }
}
