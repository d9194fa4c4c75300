package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.page.home;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.home.HomeRecyclerFragment;

/**
 * Grid layout manager of a home picture list, kept with the fragment it lays out.
 */
public class CustomGridLayoutManager extends GridLayoutManager {
    public final HomeRecyclerFragment fragment;

    /**
     * Span count, orientation and reverseLayout go straight to GridLayoutManager; the fragment is
     * only stored, not used here.
     */
    public CustomGridLayoutManager(HomeRecyclerFragment fragment, Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
        this.fragment = fragment;
    }
}
