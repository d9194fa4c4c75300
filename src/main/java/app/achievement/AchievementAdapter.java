/*
 * Binds each AchievementData row to a paging view and a tab strip that share one progress value.
 * For each row, convert builds an AchievementPagerAdapter and a TabPagerAdapter over the same
 * items list. It then links the tab strip to the pager and jumps the pager to the row's
 * totalCount.
 */
package app.achievement;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.data.model.AchievementData;
import app.data.model.AchievementInfo;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.RecyclerTabLayout;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.WrapViewPager;

import java.util.List;

public class AchievementAdapter extends com.chad.library.adapter.base.BaseQuickAdapter {
    public final FragmentManager fragmentManager;

    public AchievementAdapter(List<AchievementData> achievements, FragmentManager fm) {
        super(2131558586, achievements);
        this.fragmentManager = fm;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Object item) {
        AchievementData achievement = (AchievementData) item;
        WrapViewPager viewPager = helper.getView(2131363047);
        // If the row has no pager view, it returns early and leaves the row unbound.
        if (null == viewPager) return;
        // Derives the pager's ID from the adapter position (position 3 becomes 103), so pagers in
        // different rows never share one ID.
        viewPager.setId(helper.getAdapterPosition() + 100);
        RecyclerTabLayout tabLayout = helper.findView(2131362699);
        AchievementInfo data = achievement.achievement;
        // A missing AchievementInfo counts as zero progress, so a tab shows its finished icon only
        // when its targetProgress is 0 or less.
        int progress = (data == null) ? 0 : data.progress;
        viewPager.setAdapter(new AchievementPagerAdapter(fragmentManager, progress,
                achievement.items, viewPager));
        TabPagerAdapter tabAdapter = new TabPagerAdapter(getContext(), viewPager, progress,
                achievement.items, tabLayout);
        tabLayout.setUpWithAdapter(tabAdapter);
        tabLayout.setFocusable(false);
        tabLayout.setNestedScrollingEnabled(false);
        // Runs after both adapters are attached, so the tab strip is already wired to the pager
        // when totalCount is applied as the page index.
        viewPager.setCurrentItem(achievement.totalCount);
    }
}
