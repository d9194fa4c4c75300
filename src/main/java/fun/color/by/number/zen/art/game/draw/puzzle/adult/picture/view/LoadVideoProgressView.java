/*
 * Draws a full background ring, then a progress arc from twelve o'clock over it; every setter
 * stores its value and calls invalidate so the ring redraws. One stroke paint is shared, with
 * width and colour set again before each arc.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring progress: a background ring of backWidth pixels and, over it, an arc of progWidth pixels
 * sweeping progress / maxProgress of the circle.
 */
public class LoadVideoProgressView extends View {
    public int maxProgress = 100;
    public int progress;
    public int backWidth = 10;
    public int progWidth = 10;
    public int backColor = 0x33FFFFFF;
    public int progColor = 0xFF7853E6;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LoadVideoProgressView(Context context) {
        this(context, null);
    }

    public LoadVideoProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setBackWidth(int backWidth) {
        this.backWidth = backWidth;
        invalidate();
    }

    public void setProgWidth(int progWidth) {
        this.progWidth = progWidth;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by half the wider stroke keeps both strokes inside the view: with strokes 10
        // and 20 the oval sits 10 pixels in from each edge.
        float inset = Math.max(backWidth, progWidth) / 2f;
        RectF oval = new RectF(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setStrokeWidth(backWidth);
        paint.setColor(backColor);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setStrokeWidth(progWidth);
        paint.setColor(progColor);
        // Example: progress 25 of 100 sweeps 90 degrees; a maxProgress of zero or less draws no
        // arc instead of dividing by zero.
        float sweep = maxProgress <= 0 ? 0 : 360f * progress / maxProgress;
        canvas.drawArc(oval, -90, sweep, false, paint);
    }
}
