/*
 * Supplies one AchievementPageFragment for each AchievementBean. Each fragment's arguments Bundle
 * carries its bean, the following bean and the shared progress. Fragments are cached in a map
 * keyed by position, so repeated getItem calls for one position return the same instance. Each
 * fragment also gets a direct reference to the owning ViewPager.
 */
package app.achievement;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.data.model.AchievementData;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.achievement.AchievementPageFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AchievementPagerAdapter extends FragmentStatePagerAdapter {

    public List<AchievementData.AchievementBean> pageBeans;
    public final int progress;
    /**
     * Cache of created pages keyed by position; getItem only ever adds entries.
     */
    public Map<Integer, AchievementPageFragment> fragments = new HashMap<>();
    public final ViewPager viewPager;

    public AchievementPagerAdapter(@NonNull FragmentManager fm, int progress, List<AchievementData.AchievementBean> pageBeans, ViewPager viewPager) {
        super(fm);
        this.pageBeans = pageBeans;
        this.progress = progress;
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        return pageBeans.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        AchievementPageFragment fragment = fragments.get(position);
        if (fragment == null) {
            // The last page has no successor, so nextPageBean is null there. With three beans,
            // position 2 tests 3 > 3, which fails.
            AchievementData.AchievementBean nextPageBean = pageBeans.size() > position + 1 ? pageBeans.get(position + 1) : null;
            Bundle bundle = new Bundle();
            bundle.putSerializable("pageBean", pageBeans.get(position));
            bundle.putSerializable("nextPageBean", nextPageBean);
            bundle.putInt("progress", progress);
            fragment = new AchievementPageFragment();
            fragment.setArguments(bundle);
            // The pager is set on a field rather than in the Bundle, so it is not part of the
            // fragment's saved arguments.
            fragment.viewPager = viewPager;
            fragments.put(position, fragment);
        }
        return fragment;
    }
}
