/*
 * Item-click listener for a color list in VectorPaintActivity. The clicked position picks a color
 * string from the array given at construction, and that color becomes both the paint view's diy
 * color and the fill of the preview swatch.
 */
package app.billing.paint;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.annotation.NonNull;

import app.util.AppUtils2;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.VectorPaintActivity;

public class DiyColorClickListener implements com.chad.library.adapter.base.listener.OnItemClickListener {

    public final VectorPaintActivity activity;
    public final String[] colors;

    public DiyColorClickListener(VectorPaintActivity activity, String[] colors) {
        this.activity = activity;
        this.colors = colors;

    }

    @Override
    public void onItemClick(@NonNull com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, @NonNull View p1, int position) {
        VectorPaintActivity activity = this.activity;
        String[] colors = this.colors;

        // position indexes colors directly, so the adapter's items must line up with the array; a
        // position past its end throws.
        activity.newPaintView.setDiyColor(colors[position]);
        // Built from two dimension resources, a 0 argument, a fixed ARGB grey and the chosen
        // color, so the preview shows the same color the paint view now uses.
        GradientDrawable create = AppUtils2.createStrokeDrawable(
                activity.getResources().getDimensionPixelSize(2131165881),
                activity.getResources().getDimensionPixelSize(2131165837), 0, "#80979797", colors[position]);
        activity.diyColorPreview.setBackground(create);
    }
}
