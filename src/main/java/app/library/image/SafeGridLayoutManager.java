package app.library.image;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.library.LoadSvgFragment;

/**
 * Grid layout manager of the library list that survives the list changing under a layout pass:
 * the inconsistency RecyclerView reports then is swallowed and the next layout catches up.
 */
public class SafeGridLayoutManager extends GridLayoutManager {
    public final LoadSvgFragment fragment;

    public SafeGridLayoutManager(LoadSvgFragment fragment, Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
        this.fragment = fragment;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only IndexOutOfBoundsException is swallowed, and only during layout; that pass is
        // abandoned and the children may stay stale until the next one.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
