package app.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.data.model.ImageListItem;

/**
 * Spacing of the two-column daily grid: rows without an image (the header and the month titles)
 * span the width and get none; each image cell gets spacing on the outer sides and below, and
 * half of it towards its neighbour. The column counts from the last full-width row.
 */
public class GridSpacingDecoration3 extends RecyclerView.ItemDecoration {
    public final int spacing;
    public List<ImageListItem> items;

    public GridSpacingDecoration3(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // items must match the adapter's rows. Position 0 and rows without an image get no
        // spacing.
        if (items == null || position <= 0 || position >= items.size() || items.get(position).image == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int first = position;
        // Walks back to the first image after the last full-width row; the walk stops at 1 because
        // 0 is the header.
        while (first > 1 && items.get(first - 1).image != null) {
            first--;
        }
        // Example: header 0, title 1, images 2 to 5: position 4 starts from 2, so it is column 0,
        // the left one.
        int column = (position - first) % 2;
        outRect.set(column == 0 ? spacing : spacing / 2, 0, column == 0 ? spacing / 2 : spacing, spacing);
    }
}
