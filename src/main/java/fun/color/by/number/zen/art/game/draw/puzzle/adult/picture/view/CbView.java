/*
 * Builds a checkbox-like tile: the constructor inflates a layout holding an image and a check mark
 * and adds it as this view's only child, and the two setters then change those inflated views
 * directly.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

public class CbView extends LinearLayout {

    public View checkMark;
    public ImageView imageView;

    public CbView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // With a null parent the inflated root's own layout params are dropped, so addView below
        // gives it this LinearLayout's default params.
        View view = LayoutInflater.from(context).inflate(R.layout.widget_cb_layout, null);
        checkMark = view.findViewById(R.id.checkMark);
        imageView = view.findViewById(R.id.image);
        addView(view);
    }


    public void setCbImageDrawable(Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    public void setChecked(boolean check) {
        if (check) {
            checkMark.setVisibility(VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so an unchecked tile leaves no space for the mark.
            checkMark.setVisibility(GONE);
        }
    }

}
