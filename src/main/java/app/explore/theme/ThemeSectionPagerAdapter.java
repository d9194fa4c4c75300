/*
 * Supplies one ThemeSectionFragment per section item to a ViewPager. Each fragment gets the shared
 * path, the item as Gson JSON and its index as arguments.
 */
package app.explore.theme;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.base.lib.api.bean.ThemeStoryBean;
import com.google.gson.Gson;

import app.helper.text.StringHelper;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.theme.ThemeSectionFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThemeSectionPagerAdapter extends FragmentPagerAdapter {
    public List<ThemeStoryBean.SectionItem> items;
    public String path;
    /**
     * Fragments are cached by position, so getItem returns the same instance on repeat calls.
     */
    public Map<Integer, Fragment> fragments = new HashMap<>();
    public final Gson gson;

    public ThemeSectionPagerAdapter(@NonNull FragmentManager fm, String path, List<ThemeStoryBean.SectionItem> datas) {
        super(fm);
        this.items = datas;
        this.path = path;
        gson = new Gson();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Each position is built only once. Later calls reuse the cached fragment and its original
        // arguments, so later changes to items don't reach it.
        Fragment fragment = fragments.get(position);
        if (fragment == null) {
            String json = gson.toJson(items.get(position));
            Bundle arg = StringHelper.newBundleTwoPairs("path", path, "json", json);
            arg.putInt("index", position);
            fragment = new ThemeSectionFragment();
            fragment.setArguments(arg);
            fragments.put(position,fragment);
        }
        return fragment;
    }

    /**
     * This empty override skips the superclass's fragment detach, so pages that leave the pager
     * stay attached.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    }
}
