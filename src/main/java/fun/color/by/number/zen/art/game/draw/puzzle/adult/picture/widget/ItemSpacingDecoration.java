/*
 * Adds a fixed gap below every item, the last one included.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves space pixels below each item of a vertical list.
 */
public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    public int space;

    public ItemSpacingDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only the bottom offset is set; the other sides stay zero, as RecyclerView clears the
        // rectangle before asking.
        outRect.bottom = space;
    }
}
