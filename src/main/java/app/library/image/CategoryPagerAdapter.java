/*
 * Supplies one page fragment per category. The bonus category gets a BonusFragment with empty
 * arguments. Every other category gets a LoadSvgFragment that carries the category under
 * "categoryBean". The page count is the size of the category list.
 */
package app.library.image;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.base.lib.api.bean.CategoryBean2;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.library.BonusFragment;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.library.LoadSvgFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoryPagerAdapter extends FragmentStatePagerAdapter {

    public List<CategoryBean2> categories;
    public Map<Integer, Fragment> fragments = new HashMap<>();

    public CategoryPagerAdapter(@NonNull FragmentManager fm, List<CategoryBean2> categories) {
        super(fm);
        this.categories = categories;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = fragments.get(position);
        // The position must be a valid index into categories. That category's bonus flag decides
        // which fragment type is built.
        if (categories.get(position).isBonusCategory()) {
            int index = BonusFragment.DEFAULT_INDEX;
            Bundle args = new Bundle();
            fragment = new BonusFragment();
            fragment.setArguments(args);
        } else {
            CategoryBean2 category = categories.get(position);
            Bundle args = new Bundle();
            // The key must match the one the page fragment uses to read its category back from the
            // arguments.
            args.putSerializable("categoryBean", category);
            fragment = new LoadSvgFragment();
            fragment.setArguments(args);
        }
        return fragment;
    }
}
