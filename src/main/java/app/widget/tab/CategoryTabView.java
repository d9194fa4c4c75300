package app.widget.tab;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * Title of the category tab at position; its colour moves between normal and selected.
 */
public class CategoryTabView extends ColorTransitionPagerTitleView {
    /**
     * The tab index is fixed when the view is built; it does not follow tabs that move.
     */
    public final int position;

    public CategoryTabView(Context context, int position) {
        super(context);
        this.position = position;
    }
}
