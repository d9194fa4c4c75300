/*
 * Draws a dimming mask, clears a rectangle out of it, then lets its child views draw above it.
 * Every touch first passes dispatchTouchEvent, which remembers where the last press went down, so
 * the long-click listener can tell whether the press was inside targetRect.
 */
package app.decoration;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * Full-window guide overlay: a mask of maskColor with the target rectangle cut out, over the
 * guide's child views. A long press inside the rectangle goes to the rect listener.
 */
public class GuideOverlayView extends RelativeLayout {
    public Activity activity;
    public Paint maskPaint;
    public Paint highlightPaint;
    public int maskColor;
    public boolean showing;
    public int targetWidth;
    public int targetHeight;
    public int[] targetLocation;
    public RectF targetRect;
    public OnRectLongClickListener rectLongClickListener;
    public float downX, downY;

    public GuideOverlayView(Context context) {
        super(context);
        // A ViewGroup skips onDraw unless this flag is cleared.
        setWillNotDraw(false);
        // A software layer gives the view its own buffer, so the CLEAR draw erases just the mask
        // drawn here.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        setOnLongClickListener(v -> {
            if (showing && rectLongClickListener != null && targetRect != null && targetRect.contains(downX, downY)) {
                rectLongClickListener.onRectLongClick();
            }
            // The long press is consumed wherever it lands, even when the rect listener is not
            // called.
            return true;
        });
    }

    public void setOnRectLongClickListener(OnRectLongClickListener listener) {
        this.rectLongClickListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // onDraw runs before the children are drawn, so the guide's own views stay above the mask.
        if (showing && maskPaint != null) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
            if (targetRect != null && highlightPaint != null) {
                highlightPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                canvas.drawRect(targetRect, highlightPaint);
            }
        }
    }

    public interface OnRectLongClickListener {
        default void onRectLongClick() {
        }
    }
}
