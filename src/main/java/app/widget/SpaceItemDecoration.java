package app.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the items of a horizontal list: space before each item and after the last of count.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public int space;
    public int count;

    public SpaceItemDecoration(int space, int count) {
        this.space = space;
        this.count = count;
    }

    /**
     * Example: space 8 and count 5 gives every item 8 on its left, and the item at position 4 also
     * gets 8 on its right.
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.left = space;
        if (position == count - 1) {
            outRect.right = space;
        }
    }
}
