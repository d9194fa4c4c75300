/*
 * Draws a tab bar's indicator line with a horizontal gradient. The colours are stored first, and a
 * gradient spanning the line's current rectangle is set on the paint just before each draw.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * Line indicator painted with a left-to-right gradient from startColor to endColor.
 */
public class GradientLinePagerIndicator extends LinePagerIndicator {
    public int startColor;
    public int endColor;

    public GradientLinePagerIndicator(Context context) {
        super(context);
    }

    public void setGradientColors(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        // Also hands the start colour to the parent as its single solid colour.
        setColors(startColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF rect = getLineRect();
        // The gradient is rebuilt on each draw because the line rectangle moves as pages scroll.
        getPaint().setShader(new LinearGradient(rect.left, 0, rect.right, 0, startColor, endColor, Shader.TileMode.CLAMP));
        super.onDraw(canvas);
    }
}
