/*
 * Keeps the section pager, the magic indicator and the start button in step. Scroll state and
 * offsets are forwarded to the indicator and its CommonNavigator; selecting a page stores its
 * index and decides, with the same lock rule ThemeSectionTitleAdapter uses for its icons, whether
 * the start button looks active.
 */
package app.explore.theme;

import androidx.viewpager.widget.ViewPager;

import com.base.lib.api.bean.ThemeStoryBean;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.theme.ThemeSectionActivity;

public class ThemeSectionPageListener implements ViewPager.OnPageChangeListener {
    public final ThemeSectionActivity activity;

    public ThemeSectionPageListener(ThemeSectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        activity.magicIndicator.onPageScrollStateChanged(state);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Forwarding is skipped while no navigator is set.
        if (activity.magicIndicator.getNavigator() != null) {
            net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator navigatorAdapter =(net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator) activity.magicIndicator.getNavigator();
            navigatorAdapter.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // currentIndex is set first because the readiness check below reads it.
        activity.currentIndex = position;
        if (activity.magicIndicator.getNavigator() != null) {
            net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator navigatorAdapter = (net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator) activity.magicIndicator.getNavigator();
            navigatorAdapter.onPageSelected(position);
        }
        // Page 0 is always ready; page 2, for example, is ready only if sections[2] is unlocked
        // and getUnlockDays() is above 0, so an unlocked section with 0 days is not ready.
        if (activity.currentIndex == 0) {
            activity.ready = true;
        } else {
            ThemeStoryBean.SectionItem sectionItem = activity.sections.get(activity.currentIndex);
            activity.ready = sectionItem.isUnlock && sectionItem.getUnlockDays() > 0;
        }
        // ready picks the button style: active background, explore label and white text, or the
        // disabled shape, continue label and grey text.
        if (activity.ready) {
            activity.tvStartColoring.setBackgroundResource(R.mipmap.section_start_bg);
            activity.tvStartColoring.setText(R.string.section_explore);
            activity.tvStartColoring.setTextColor(activity.getResources().getColor(fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R.color.white));
        } else {
            activity.tvStartColoring.setBackgroundResource(R.drawable.common_btn_bg_disable_shape);
            activity.tvStartColoring.setText(R.string.continue_coloring);
            activity.tvStartColoring.setTextColor(activity.getResources().getColor(R.color.color_CDCFDB));
        }
    }
}
