// Stands in for WheelView (com.contrarywind.view.WheelView; not served here): shows the adapter's items as a
// vertical wheel, the current one in the middle followed by the label, and moves one item per item height dragged.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;

/**
 * Always five rows tall. Unlike the library's WheelView, it has no fling, snapping or looping and
 * no item-selected callback, so callers read the choice through getCurrentItem.
 */
public class WheelView extends View {
    private static final int VISIBLE = 5;
    private WheelAdapter<?> adapter;
    private String label;
    private int currentItem;
    private float lastY, dragged;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(18 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        currentItem = 0;
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    private float itemHeight() {
        return getHeight() > 0 ? getHeight() / (float) VISIBLE : paint.getTextSize() * 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null) return;
        float h = itemHeight();
        for (int i = -VISIBLE / 2; i <= VISIBLE / 2; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= adapter.getItemsCount()) continue;
            String text = String.valueOf(adapter.getItem(index)) + (i == 0 && label != null ? label : "");
            paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            canvas.drawText(text, getWidth() / 2f, getHeight() / 2f + i * h + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null) return false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastY = event.getY();
            dragged = 0;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            dragged += lastY - event.getY();
            lastY = event.getY();
            int steps = (int) (dragged / itemHeight());
            if (steps != 0) {
                dragged -= steps * itemHeight();
                currentItem = Math.max(0, Math.min(adapter.getItemsCount() - 1, currentItem + steps));
                invalidate();
            }
        }
        return true;
    }
}
