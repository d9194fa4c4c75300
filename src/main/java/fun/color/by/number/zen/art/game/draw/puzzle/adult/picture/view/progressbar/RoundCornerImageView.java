/*
 * Clips the drawn image to a rounded rectangle the size of the view. The radius is in pixels, and
 * setRadiusDp converts dp through AppUtils2.dp2px.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.util.AppUtils2;

public class RoundCornerImageView extends AppCompatImageView {
    public Path path;
    public RectF bounds;
    public float radius = 18f;

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        path = new Path();
        this.bounds = new RectF();
    }


    @Override
    public void onDraw(Canvas canvas) {
        // The bounds are rebuilt on every draw, so the clip follows size changes.
        bounds.set(0,0,getWidth(),getHeight());
        path.reset();
        path.addRoundRect(bounds, this.radius,this.radius, Path.Direction.CW);
        // The clip must come before super.onDraw so the image is drawn inside the rounded shape.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }

    public void setRadiusDp(float radiusDp) {
        this.radius = AppUtils2.dp2px(getContext(),radiusDp);
        postInvalidate();
    }

    public void setRadiusPx(int radiusPx) {
        this.radius = radiusPx;
        postInvalidate();
    }
}
