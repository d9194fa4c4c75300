package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * The bottom tabs, one per fragment of the activity (gallery, explore, my work). The icons of the
 * first two tabs carry the badges; a click selects the tab.
 */
public class BottomTabAdapter extends CommonNavigatorAdapter {
    public final BottomTabActivity activity;

    public BottomTabAdapter(BottomTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.fragments == null ? 0 : activity.fragments.length;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        CommonPagerTitleView titleView = new CommonPagerTitleView(context);
        final ImageView icon = new ImageView(context);
        titleView.setContentView(icon);
        if (index == 0) activity.indicatorLeftView = icon;
        if (index == 1) activity.indicatorRightView = icon;
        titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int i, int totalCount) {
                icon.setSelected(true);
            }

            @Override
            public void onDeselected(int i, int totalCount) {
                icon.setSelected(false);
            }

            @Override
            public void onLeave(int i, int totalCount, float leavePercent, boolean leftToRight) {
            }

            @Override
            public void onEnter(int i, int totalCount, float enterPercent, boolean leftToRight) {
            }
        });
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.bottomTable.onPageSelected(index);
                activity.bottomTable.onPageScrolled(index, 0f, 0);
                BottomTabActivity.currentTab = index;
                activity.selectTab(index);
            }
        });
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        return null;
    }
}
