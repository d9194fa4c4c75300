/*
 * Builds the tab strip for the section pager: one numbered title per section with a lock or
 * unlocked icon, a rounded line indicator in the given colour, and click handling that moves the
 * pager. Titles scale between 0.8 and about full size as the navigator reports the pager entering
 * and leaving them; ThemeSectionPageListener forwards the pager's scroll events to that navigator.
 */
package app.explore.theme;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.lib.api.bean.ThemeStoryBean;

import app.util.AppUtils2;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.theme.ThemeSectionActivity;

public class ThemeSectionTitleAdapter extends net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter {
    public final ThemeSectionActivity activity;
    /**
     * Extra top padding given to a locked title's text, in pixels as setPadding takes them.
     */
    public final int topPadding;
    /**
     * A single colour value passed to the indicator's setColors.
     */
    public final int colors;

    public ThemeSectionTitleAdapter(ThemeSectionActivity activity, int topPadding, int colors) {
        this.activity = activity;
        this.topPadding = topPadding;
        this.colors = colors;
    }

    @Override
    public int getCount() {
        // A null sections list counts as zero titles.
        return activity.sections == null ? 0 : activity.sections.size();
    }

    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
        net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator indicator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator(context);
        indicator.setMode(2);
        // Sizes are given in dp and converted to pixels: a 20 by 6 dp bar with a 3 dp corner
        // radius, half its height, so the ends are fully round.
        indicator.setLineHeight(AppUtils2.dp2px(context, 6.0));
        indicator.setLineWidth(AppUtils2.dp2px(context, 20.0));
        indicator.setRoundRadius(AppUtils2.dp2px(context, 3.0));
        // Accelerate and decelerate interpolators set how the line's start and end edges move
        // between titles.
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setColors(colors);
        return indicator;
    }

    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, int index) {
        net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView simplePagerTitleView = new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView(context);

        // Inflated with a null parent, so the root's layout params are not applied here;
        // CommonPagerTitleView takes the view as its content.
        View view = LayoutInflater.from(context).inflate(R.layout.section_tile_item, null);
        final TextView titleText = view.findViewById(R.id.tv_section_title);
        ImageView lockImg = view.findViewById(R.id.img_lock);
        final RelativeLayout container = view.findViewById(R.id.layout_container);
        // Title 0 is always shown unlocked. Title i reads sections[i], so each title matches
        // its section.
        if (index == 0) {
            lockImg.setImageResource(R.mipmap.iv_section_unlocked);
            titleText.setPadding(0, 0, 0, 0);
        } else {
            ThemeStoryBean.SectionItem sectionItem = activity.sections.get(index);
            // Same unlock rule as the pager listener's readiness: unlocked and getUnlockDays()
            // above 0; a locked title's text is pushed down by topPadding.
            if (sectionItem.isUnlock && sectionItem.getUnlockDays() > 0) {
                lockImg.setImageResource(R.mipmap.iv_section_unlocked);
                titleText.setPadding(0, 0, 0, 0);
            } else {
                lockImg.setImageResource(R.mipmap.iv_section_ic_lock);
                titleText.setPadding(0, topPadding, 0, 0);
            }
        }
        // Titles are 1-based: index + 1 is added as ints before the string concatenation, so index
        // 2 shows 3, not 21.
        titleText.setText(index + 1 + "");

        simplePagerTitleView.setContentView(view);
        simplePagerTitleView.setOnPagerTitleChangeListener(new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onDeselected(int index, int totalCount) {
                // Text stays white whether selected or not; only the scale below marks the current
                // title.
                titleText.setTextColor(Color.WHITE);
            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                // Scale grows from 0.8 at enterPercent 0 to about 1.0 at 1; halfway gives 0.9.
                container.setScaleX(0.8f + 0.19999999f * enterPercent);
                container.setScaleY(0.8f + 0.19999999f * enterPercent);
            }

            @Override
            public void onSelected(int index, int totalCount) {
                titleText.setTextColor(Color.WHITE);
            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                // Leaving shrinks it back: leavePercent 0 keeps 1.0, 0.5 gives 0.9, 1 gives 0.8.
                container.setScaleX(1.0f - 0.19999999f * leavePercent);
                container.setScaleY(1.0f - 0.19999999f * leavePercent);
            }
        });
        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the getTitleView index, not the listener parameters of the same name, so
                // each title moves the pager to its own page.
                activity.mViewPager.setCurrentItem(index);
            }
        });
        return simplePagerTitleView;
    }

}
