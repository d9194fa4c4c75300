// Stands in for AVLoadingIndicatorView as the app's copy names it (com.trecyclerview.progressindicator; the library,
// com.wang.avi, is not served by any registry here): a loading spinner of eight dots on a circle whose brightness
// runs round while the view is shown. The indicator id picks a style; this stand-in draws the one spinner for all.
package com.trecyclerview.progressindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {
    private static final int DOTS = 8;
    private static final long PERIOD_MS = 1000;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int indicatorId;

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    /**
     * The id is stored but never read, so every id draws the same dot spinner, unlike the real
     * view, where it picks the style.
     */
    public void setIndicatorId(int indicatorId) {
        this.indicatorId = indicatorId;
        invalidate();
    }

    public void setIndicatorColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight()), dot = size / 10f, radius = size / 2f - dot;
        int head = (int) (SystemClock.uptimeMillis() % PERIOD_MS * DOTS / PERIOD_MS);
        int alpha = Color.alpha(paint.getColor());
        for (int i = 0; i < DOTS; i++) {
            double angle = 2 * Math.PI * i / DOTS;
            int age = (head - i + DOTS) % DOTS;
            paint.setAlpha(alpha * (DOTS - age) / DOTS);
            canvas.drawCircle(getWidth() / 2f + (float) (radius * Math.cos(angle)),
                    getHeight() / 2f + (float) (radius * Math.sin(angle)), dot, paint);
        }
        paint.setAlpha(alpha);
        if (isShown()) postInvalidateOnAnimation();
    }
}
