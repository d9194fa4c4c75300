/*
 * Stacks a full-size WheelView under a centred round start button and relays configuration,
 * listener and spin requests to the wheel. A click on the button is handled by WheelClickListener,
 * which receives this layout. setConfig copies every Config field onto the wheel and redraws it.
 * The static helpers prepare icon bitmaps, scaling them to a fixed size and turning each one
 * towards its sector.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.belnonor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import app.belnonor.wheel.RotateListener;
import app.belnonor.wheel.WheelClickListener;
import app.belnonor.wheel.WheelView;
import app.data.model.BelnoNorBean;

/**
 * The lucky wheel with its start button in the middle: a click on the button goes to the rotate
 * listener, which picks the prize and calls startRotate.
 */
public class BelnoNorLayout extends FrameLayout {
    /** Side of a wheel icon, in pixels. */
    public static final int ICON_SIZE = 96;
    /**
     * Kept here as well as on the wheel; setRotateListener sets both together.
     */
    public RotateListener rotateListener;
    public final WheelView wheelView;
    public final ImageView startButton;

    public BelnoNorLayout(Context context) {
        this(context, null);
    }

    public BelnoNorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        wheelView = new WheelView(context);
        addView(wheelView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        startButton = new ImageView(context);
        // 64 density-independent pixels: on a density of 2.0 the button is 128 pixels square.
        int side = (int) (64 * context.getResources().getDisplayMetrics().density);
        ShapeDrawable button = new ShapeDrawable(new OvalShape());
        button.getPaint().setColor(Color.RED);
        // Setting the intrinsic size gives the shape drawable a size, since a bare ShapeDrawable
        // has none.
        button.setIntrinsicWidth(side);
        button.setIntrinsicHeight(side);
        startButton.setImageDrawable(button);
        addView(startButton, new LayoutParams(side, side, Gravity.CENTER));
        startButton.setOnClickListener(new WheelClickListener(this));
    }

    public void setConfig(Config config) {
        wheelView.prizes = config.prizes;
        wheelView.colors = config.colors;
        wheelView.labels = config.labels;
        wheelView.icons = config.icons;
        wheelView.mode = config.mode;
        wheelView.textColor = config.textColor;
        wheelView.textSize = config.textSize;
        wheelView.itemCount = config.sectorCount;
        wheelView.rotateDuration = config.rotateDuration;
        wheelView.invalidate();
    }

    public void setRotateListener(RotateListener listener) {
        this.rotateListener = listener;
        wheelView.rotateListener = listener;
    }

    public void startRotate(int position) {
        wheelView.startRotate(position);
    }

    /** Turns icon i by i sectors, so that every icon faces outwards on the wheel. */
    public static List<Bitmap> prepareBitmaps(List<Bitmap> bitmaps) {
        List<Bitmap> turned = new ArrayList<>();
        for (int i = 0; i < bitmaps.size(); i++) {
            Bitmap bitmap = bitmaps.get(i);
            Matrix matrix = new Matrix();
            // Example: with 6 icons, icon 3 turns 180 degrees; an empty list returns an empty
            // list.
            matrix.setRotate(360f * i / bitmaps.size());
            // Filtering smooths the rotated pixels; angles other than right angles give a larger
            // bitmap, a 96-pixel icon at 60 degrees being about 131 pixels wide.
            turned.add(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
        }
        return turned;
    }

    /** Scales every icon to ICON_SIZE x ICON_SIZE. */
    public static List<Bitmap> scaleBitmaps(List<Bitmap> bitmaps) {
        List<Bitmap> scaled = new ArrayList<>();
        // Each icon is stretched to the square, so its aspect ratio is not kept.
        for (Bitmap bitmap : bitmaps) scaled.add(Bitmap.createScaledBitmap(bitmap, ICON_SIZE, ICON_SIZE, true));
        return scaled;
    }

    public static class Config {
        public List<BelnoNorBean> prizes;
        /**
         * The per-sector colours, labels and icons are handed to the wheel as they are.
         */
        public Integer[] colors;
        public String[] labels;
        public List<Bitmap> icons;
        public int mode;
        public int textColor;
        public int textSize;
        public int sectorCount;
        /** Milliseconds per full turn of a spin. */
        public int rotateDuration;
    }
}
