// Stands in for BadgeView's QBadgeView (q.rorbin.badgeview.QBadgeView, minified h0.h.a.c_2): draws the badge over
// its target view (through the target's overlay, so the target's layout is untouched) at the set gravity and offset,
// with an optional border.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

public class QBadgeView extends View implements Badge {
    private View target;
    private int number, gravity = Gravity.END | Gravity.TOP, borderColor;
    private float offsetX, offsetY, borderWidth;
    private final float density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Drawable overlay = new Drawable() {
        @Override
        public void draw(Canvas canvas) {
            drawBadge(canvas, getBounds().width(), getBounds().height());
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    };

    public QBadgeView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        offsetX = offsetY = density;
        paint.setTextSize(11 * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public Badge bindTarget(View targetView) {
        if (target != null) target.getOverlay().remove(overlay);
        target = targetView;
        // Here a null target simply unbinds the badge. The library throws IllegalStateException
        // for a null target.
        if (target != null) {
            target.getOverlay().add(overlay);
            overlay.setBounds(0, 0, target.getWidth(), target.getHeight());
            target.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> overlay.setBounds(0, 0, r - l, b - t));
        }
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        number = badgeNumber;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        // Any gravity is accepted here. The library throws IllegalStateException unless the
        // gravity is one of its supported combinations of start, end, top, bottom and centre.
        this.gravity = gravity;
        invalidate();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        this.offsetX = isDpValue ? offsetX * density : offsetX;
        this.offsetY = isDpValue ? offsetY * density : offsetY;
        invalidate();
        return this;
    }

    @Override
    public Badge stroke(int color, float width, boolean isDpValue) {
        borderColor = color;
        borderWidth = isDpValue ? width * density : width;
        invalidate();
        return this;
    }

    @Override
    public void invalidate() {
        super.invalidate();
        if (target != null) target.invalidate();
    }

    /** The badge's rectangle inside a target of w x h, or null while it is hidden. */
    private RectF badgeRect(int w, int h) {
        if (number == 0) return null;
        String text = text();
        Paint.FontMetrics fm = paint.getFontMetrics();
        float bh = text.isEmpty() ? 10 * density : fm.descent - fm.ascent + 4 * density;
        float bw = text.isEmpty() ? bh : Math.max(bh, paint.measureText(text) + 10 * density);
        int g = Gravity.getAbsoluteGravity(gravity, getLayoutDirection());
        float x = (g & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT ? offsetX
                : (g & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL ? (w - bw) / 2 : w - bw - offsetX;
        float y = (g & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM ? h - bh - offsetY
                : (g & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL ? (h - bh) / 2 : offsetY;
        return new RectF(x, y, x + bw, y + bh);
    }

    private String text() {
        return number < 0 ? "" : number > 99 ? "99+" : String.valueOf(number);
    }

    private void drawBadge(Canvas canvas, int w, int h) {
        RectF r = badgeRect(w, h);
        if (r == null) return;
        float radius = r.height() / 2;
        if (borderWidth > 0) {
            paint.setColor(borderColor);
            RectF outer = new RectF(r.left - borderWidth, r.top - borderWidth, r.right + borderWidth, r.bottom + borderWidth);
            canvas.drawRoundRect(outer, radius + borderWidth, radius + borderWidth, paint);
        }
        paint.setColor(0xFFE84E40);
        canvas.drawRoundRect(r, radius, radius, paint);
        String text = text();
        if (!text.isEmpty()) {
            paint.setColor(0xFFFFFFFF);
            Paint.FontMetrics fm = paint.getFontMetrics();
            canvas.drawText(text, r.centerX(), r.centerY() - (fm.ascent + fm.descent) / 2, paint);
        }
    }
}
