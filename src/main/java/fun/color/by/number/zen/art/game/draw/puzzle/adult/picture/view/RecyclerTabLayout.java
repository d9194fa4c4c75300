/*
 * Lays the tabs out in a horizontal LinearLayoutManager and keeps the adapter's indicatorPosition
 * in step with the pager through a page-change listener.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

/**
 * Horizontal strip of tabs for a ViewPager: the adapter's tabs, with indicatorPosition following
 * the selected page.
 */
public class RecyclerTabLayout extends RecyclerView {

    public RecyclerTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
    }

    public void setUpWithAdapter(Adapter adapter) {
        setAdapter(adapter);
        // Each call registers a further listener on the pager.
        adapter.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                adapter.indicatorPosition = position;
                // Rebinding every tab lets the old and new selected tabs redraw, and scrolling
                // brings the selected tab into view.
                adapter.notifyDataSetChanged();
                scrollToPosition(position);
            }
        });
    }

    public abstract static class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public ViewPager viewPager;
        public int indicatorPosition;

        public Adapter(ViewPager viewPager) {
            this.viewPager = viewPager;
            // Starts at the pager's current page, so the pager should be set up before the adapter
            // is built.
            this.indicatorPosition = viewPager.getCurrentItem();
        }
    }
}
