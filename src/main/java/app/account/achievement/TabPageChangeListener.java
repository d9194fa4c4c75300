/*
 * Forwards ViewPager page events from the home fragment to its tab indicator. Scroll state goes to
 * the tab layout itself, while scroll offsets and selection go to the layout's navigator when one
 * is set. Selecting the page at index 1 also logs an analytics event with an empty bundle.
 */
package app.account.achievement;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import app.analytics.AnalyticsTracker;
import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.home.HomeFragment;

public class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    public final HomeFragment fragment;

    public TabPageChangeListener(HomeFragment fr) {
        this.fragment = fr;
    }
    @Override
    public void onPageScrollStateChanged(int i) {
        fragment.tablayout.onPageScrollStateChanged(i);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
        // The navigator is read again on each event and skipped when null, so events that arrive
        // before one is set are dropped.
        IPagerNavigator navigator = fragment.tablayout.mNavigator;
        if (navigator != null) {
            ((CommonNavigator) navigator).onPageScrolled(i, v, i1);
        }
    }

    @Override
    public void onPageSelected(int i) {
        IPagerNavigator navi = fragment.tablayout.mNavigator;
        if (navi != null) {
            ((CommonNavigator) navi).onPageSelected(i);
        }
        // Index 1 is the only page that logs an event; every selection still updates the navigator
        // first.
        if (i == 1) {
            AnalyticsTracker.getInstance().logEvent("data_report_tab_mine_finished", new Bundle());
        }
    }
}
