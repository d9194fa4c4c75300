/*
 * Builds the bottom navigation tabs for a MagicIndicator CommonNavigator in BottomTabActivity.
 * Each tab view is inflated from a layout holding an icon and a title. Its change listener swaps
 * the icon and the title colour as the tab is selected or deselected. On selection it compares the
 * static BottomTabActivity.sharedCounter, the previously selected index, with the new one, posts
 * an EventBus event for the tab being left, and stores the new index. A click forwards the tab's
 * index to the activity's bottomTable and selectTab.
 */
package app.billing.paint;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

import app.event.ContentUpdateEvent;
import app.billing.paint.event.FirstTabLeaveEvent;
import app.billing.paint.event.ThirdTabLeaveEvent;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.BottomTabActivity;

/**
 * getCount() returns tabIconIdsSelected.length. tabTitleIds and tabIconIdsNormal are indexed by the same
 * positions, so each must be at least that long.
 */
public class BottomTabPagerAdapter extends CommonNavigatorAdapter {
    /**
     * Source of the resources and the owner of the views and methods that the tab views update and
     * call.
     */
    public final BottomTabActivity activity;

    public BottomTabPagerAdapter(BottomTabActivity bottomTabActivity) {
        this.activity = bottomTabActivity;
    }

    @Override
    public int getCount() {
        return BottomTabActivity.tabIconIdsSelected.length;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // No indicator is supplied, so only the title views are drawn.
        return null;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        CommonPagerTitleView pagerTitleView = new CommonPagerTitleView(context);
        View inflate = LayoutInflater.from(context).inflate(2131558591, null);
        final ImageView icon = (ImageView) inflate.findViewById(2131362885);
        final TextView title = (TextView) inflate.findViewById(R.id.title_text);
        // The icons at positions 1 and 2 are handed to the activity as indicatorRightView and
        // indicatorLeftView. Icons at other positions stay reachable only through this view.
        if (index == 1) {
            this.activity.indicatorRightView = icon;
        } else if (index == 2) {
            this.activity.indicatorLeftView = icon;
        }

        // Every title starts in colorPrimaryDark, and onDeselected later switches it to another
        // colour.
        title.setTextColor(activity.getResources().getColor(fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R.color.colorPrimaryDark));
        title.setText(BottomTabActivity.tabTitleIds[index]);
        pagerTitleView.setContentView(inflate);
        pagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onDeselected(int index, int total) {
                // This index is the listener's own parameter, which shadows the captured one, and
                // it indexes the same arrays.
                icon.setImageResource(BottomTabActivity.tabIconIdsNormal[index]);
                title.setTextColor(activity.getResources().getColor(2131099715));
            }

            @Override
            public void onEnter(int index, int total, float leavePercent, boolean leftToRight) {
            }

            @Override
            public void onSelected(int index, int total) {
                icon.setImageResource(BottomTabActivity.tabIconIdsSelected[index]);
                title.setTextColor(activity.getResources().getColor(fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R.color.colorPrimaryDark));
                // notify the tab that is being left
                if (BottomTabActivity.sharedCounter == 0 && index != 0) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new FirstTabLeaveEvent());
                }
                if (BottomTabActivity.sharedCounter == 1 && index != 1) {
                    // Leaving tab 1 posts a ContentUpdateEvent rather than a tab-specific leave
                    // event.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new ContentUpdateEvent());
                }
                if (BottomTabActivity.sharedCounter == 2 && index != 2) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new ThirdTabLeaveEvent());
                }
                // This must come after the three checks. Storing the index first would make each
                // check compare the index with itself, and no event would be posted.
                BottomTabActivity.sharedCounter = index;
            }

            @Override
            public void onLeave(int index, int total, float enterPercent, boolean leftToRight) {

            }
        });
        // The click handler uses the index captured when getTitleView built this view, not the
        // listener's index.
        pagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // bottomTable.b runs before selectTab, and both get the position captured when
                // this view was built.
                activity.bottomTable.onPageSelected(index);
                activity.selectTab(index);
            }
        });
        return pagerTitleView;
    }
}
