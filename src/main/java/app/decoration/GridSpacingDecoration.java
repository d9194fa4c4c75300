/*
 * Computes per-item offsets that make every gap in a grid equal. Each span's two side offsets are
 * fractions of spacing, chosen so that the offsets of two neighbours add up to exactly spacing.
 */
package app.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces a grid of spanCount spans by spacing pixels; with includeEdge the outer edges get the
 * same spacing. In a horizontal grid the spans are rows, so the roles of the sides swap.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public int spanCount;
    public int spacing;
    public boolean includeEdge;

    public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int span = position % spanCount;
        int start, end, before = 0, after = 0;
        if (includeEdge) {
            // With spanCount 3 and spacing 30 the spans get start/end 30/10, 20/20 and 10/30, so
            // each inner gap is 10 + 20 = 30 and both outer edges are 30.
            start = spacing - span * spacing / spanCount;
            end = (span + 1) * spacing / spanCount;
            if (position < spanCount) {
                before = spacing;
            }
            after = spacing;
        } else {
            // Here the same grid gets 0/20, 10/10 and 20/0: inner gaps of 30 and no outer margin.
            start = span * spacing / spanCount;
            end = spacing - (span + 1) * spacing / spanCount;
            if (position >= spanCount) {
                before = spacing;
            }
        }
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // Only a horizontal GridLayoutManager swaps the axes; any other layout manager gets the
        // vertical layout.
        if (lm instanceof GridLayoutManager && ((GridLayoutManager) lm).getOrientation() == RecyclerView.HORIZONTAL) {
            outRect.set(before, start, after, end);
        } else {
            outRect.set(start, before, end, after);
        }
    }
}
