/*
 * Supplies the home fragment's tab strip with one title per entry in tabTitles and a gradient
 * underline indicator. Each title shifts between a resource color and white as it is selected.
 * Tapping a title moves the fragment's pager to the same index, so titles and pages must share
 * positions.
 */
package app.account.achievement;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import app.widget.GradientLinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.home.HomeFragment;

public class TabTitleAdapterFactory extends CommonNavigatorAdapter {
    public final HomeFragment fragment;

    public TabTitleAdapterFactory(HomeFragment f) {
        this.fragment = f;
    }

    @Override
    public int getCount() {
        // A null list yields zero tabs rather than an error. getTitleView reads the list without
        // this guard, so it relies on the count reported here.
        return fragment.tabTitles == null ? 0 : fragment.tabTitles.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        GradientLinePagerIndicator indicator = new GradientLinePagerIndicator(context);
        // Line height and corner radius both come from dimension resources and are converted to
        // whole pixels. The height is resolved through the given context, while the radius uses
        // the fragment's resources.
        indicator.setLineHeight(context.getResources().getDimensionPixelSize(2131166216));
        indicator.setRoundRadius(fragment.getResources().getDimensionPixelSize(2131165882));
        indicator.setGradientColors(Color.parseColor("#AE89F3"), Color.parseColor("#8463FB"));
        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
        titleView.setTextSize(14);
        titleView.setNormalColor(fragment.getResources().getColor(2131099760));
        titleView.setSelectedColor(Color.WHITE);
        // index runs from 0 to getCount() minus 1, so it always falls within tabTitles.
        titleView.setText(fragment.tabTitles.get(index));
        // Tapping a tab title switches the pager to that page
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // index is final so the anonymous listener can capture it, and each title keeps
                // its own index.
                fragment.mViewPager.setCurrentItem(index);
            }
        });
        return titleView;
    }
}
