/*
 * Draws a wheel of itemCount equal sectors and spins it. startRotate animates angle from where the
 * wheel stands to eight full turns plus (position - 1) sectors, and redraws on each frame. onDraw
 * turns the canvas by angle and paints every sector's arc, then its label and icon in a frame
 * turned onto that sector.
 */
package app.belnonor.wheel;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.List;

import app.data.model.BelnoNorBean;

/**
 * The prize wheel: itemCount sectors, sector i (prize i) drawn clockwise from the top with its
 * colour, label and icon. startRotate(position) spins it clockwise until prize
 * (itemCount - position + 1) % itemCount stands under the top pointer.
 */
public class WheelView extends View {
    public int itemCount;
    public int mode;
    public List<BelnoNorBean> prizes;
    public RotateListener rotateListener;
    public Integer[] colors;
    public String[] labels;
    public List<Bitmap> icons;
    public int textColor;
    public int textSize;
    /** Milliseconds per full turn of a spin. */
    public int rotateDuration;
    /**
     * The canvas rotation in degrees, clockwise; sector i sits under the top pointer when angle +
     * i * step is a multiple of 360.
     */
    public float angle;
    public ValueAnimator animator;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startRotate(int position) {
        // With no sectors the step would be infinite, so nothing spins.
        if (itemCount <= 0) return;
        float step = 360f / itemCount;
        // Cancelling first stops an earlier spin from writing angle alongside the new one.
        if (animator != null) animator.cancel();
        // Starting from angle % 360 keeps the wheel where it stands. For example, 8 sectors (step
        // 45) and position 3 end at 2970 degrees, which is 90 past whole turns and leaves sector 6
        // at the top.
        animator = ValueAnimator.ofFloat(angle % 360, 8 * 360 + (position - 1) * step);
        animator.setDuration(8L * rotateDuration);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            angle = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.addUpdateListener(new WheelUpdateListener(this));
        animator.addListener(new WheelAnimatorListener(this, position));
        animator.start();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (itemCount <= 0) return;
        float size = Math.min(getWidth(), getHeight()), radius = size / 2f, step = 360f / itemCount;
        RectF oval = new RectF(getWidth() / 2f - radius, getHeight() / 2f - radius, getWidth() / 2f + radius, getHeight() / 2f + radius);
        canvas.save();
        canvas.rotate(angle, oval.centerX(), oval.centerY());
        for (int i = 0; i < itemCount; i++) {
            paint.setColor(colors != null && colors.length > 0 ? colors[i % colors.length] : 0xFFCCCCCC);
            // Arc angles start at three o'clock, so -90 - step / 2 centres sector i on i * step
            // clockwise from the top; the canvas turn that follows puts its label and icon on that
            // same line.
            canvas.drawArc(oval, -90 - step / 2 + i * step, step, true, paint);
            canvas.save();
            canvas.rotate(i * step, oval.centerX(), oval.centerY());
            if (labels != null && i < labels.length && labels[i] != null) {
                paint.setColor(textColor);
                paint.setTextSize(textSize);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(labels[i], oval.centerX(), oval.top + radius * 0.25f, paint);
            }
            if (icons != null && i < icons.size() && icons.get(i) != null) {
                Bitmap icon = icons.get(i);
                canvas.drawBitmap(icon, oval.centerX() - icon.getWidth() / 2f, oval.top + radius * 0.35f, null);
            }
            canvas.restore();
        }
        canvas.restore();
    }
}
