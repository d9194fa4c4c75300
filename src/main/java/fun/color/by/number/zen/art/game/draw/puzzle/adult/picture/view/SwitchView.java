package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch: a rounded track, filled with colorPrimary when opened, and a round thumb. A tap
 * asks the state listener to open or close it (the listener calls {@link #setOpened}); without
 * a listener the tap toggles it directly.
 */
public class SwitchView extends View {
    public int colorPrimary = 0xFF7853E6;
    public int colorPrimaryDark = 0xFF7853E6;
    public int colorOff = 0xFFCCCCCC;
    public boolean opened;
    public OnStateChangedListener listener;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // When a listener is set, the tap does not change the state. The listener must call
        // setOpened, or the switch stays as it was.
        setOnClickListener(v -> {
            if (listener == null) {
                setOpened(!opened);
            } else if (opened) {
                listener.onClosed(this);
            } else {
                listener.onOpened(this);
            }
        });
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
        invalidate();
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // r is half the height, so the track has fully round ends. On a 100x40 view the thumb has
        // radius 16 and is centered at x 20 when off and x 80 when on.
        float w = getWidth(), h = getHeight(), r = h / 2f;
        paint.setColor(opened ? colorPrimary : colorOff);
        canvas.drawRoundRect(new RectF(0, 0, w, h), r, r, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(opened ? w - r : r, r, r * 0.8f, paint);
    }

    public interface OnStateChangedListener {
        void onOpened(SwitchView view);

        void onClosed(SwitchView view);
    }
}
