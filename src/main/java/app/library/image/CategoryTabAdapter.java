package app.library.image;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.library.LibraryFragment;
import app.widget.tab.CategoryTabView;
import app.widget.tab.ColorTabView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Supplies the tab strip above the library pager. The tab count comes from the fragment's category
 * name list. Each tab title is built from that list and from the parallel category list at the
 * same position, so the two lists must stay the same length and order. Clicking a tab moves the
 * fragment's pager to that page.
 */
public class CategoryTabAdapter extends CommonNavigatorAdapter {

    public final Drawable hotIcon;
    public final LibraryFragment fragment;

    public CategoryTabAdapter(LibraryFragment fragment, Drawable hotIcon) {
        this.fragment = fragment;
        this.hotIcon = hotIcon;
    }

    @Override
    public int getCount() {
        // Zero tabs until the names are loaded, so the navigator builds nothing while the list is
        // null.
        return fragment.categoryNames == null ? 0 : fragment.categoryNames.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // One shared indicator drawn in a single fixed colour under the selected tab.
        ColorTabView indicator = new ColorTabView(context);
        indicator.setColors(Color.parseColor("#7853E6"));
        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int position) {
        CategoryTabView titleTabView = new CategoryTabView(context, position);
        // Hot categories get the icon to the right of the text; setCompoundDrawables draws a
        // drawable only if its bounds were already set, so the caller must size hotIcon
        // beforehand.
        if(fragment.categories.get(position).isHotCategory()) {
            titleTabView.setCompoundDrawables(null, null, hotIcon, null);
            titleTabView.setCompoundDrawablePadding(fragment.getResources().getDimensionPixelSize(2131166104));
        }
        titleTabView.setTextSize(16);
        // Reads the same position from categoryNames that the hot check read from categories,
        // which relies on both lists being aligned.
        titleTabView.setText(fragment.categoryNames.get(position));
        titleTabView.setNormalColor(fragment.getResources().getColor(R.color.colorPrimary));
        titleTabView.setSelectedColor(Color.WHITE);
        titleTabView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click listener captures the final position, so each tab always jumps to the
                // page it was created for.
                fragment.mViewPager.setCurrentItem(position);
            }
        });

        return titleTabView;
    }
}
