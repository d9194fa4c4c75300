/*
 * Click handler that moves the TabPagerAdapter's ViewPager to the page index captured when the tab
 * was bound.
 */
package app.achievement;

import android.view.View;

public class TabClickListener implements View.OnClickListener {
    public final TabPagerAdapter adapter;
    public final int position;

    public TabClickListener(TabPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.viewPager.setCurrentItem(position);
    }
}
