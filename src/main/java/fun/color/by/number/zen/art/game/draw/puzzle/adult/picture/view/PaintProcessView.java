/*
 * Draws a circular progress badge: a full ring in progressColor, a colorPrimary arc of
 * progressSweep degrees over it, a filled circle in fillColor inside, and value as centered text.
 * Every paint is rebuilt in onDraw from the public fields, so changing a field shows on the next
 * redraw. The text turns white or black depending on how dark fillColor is.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

public class PaintProcessView extends View {


    public float textOffset = 0;
    public float startAngle = 270;
    public float sweepAngle = 360;
    public float progressSweep = 90;
    public float strokeWidth = 3.0f;
    /** Progress runs from 0 to maxProgress; the arc sweeps progress / maxProgress of 360 degrees. */
    public float maxProgress = 100f;
    /** The last progress a bind animated to, so the next bind starts from it. */
    public float progress;

    public String fillColor = "#949494";
    public String progressColor = "#ffffff";
    public Paint textPaint;
    public Paint progressPaint;
    public Paint fillPaint;

    public PaintProcessView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    /**
     * Uses the system display density, e.g. 5dp at density 3 gives 15px.
     */
    public float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public int value = 0;
    public float centerX;
    public float centerY;

    @Override
    @SuppressLint("DrawAllocation")
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // getWidth() / 2 is integer division, so a width of 101 gives centerX 50.0, not 50.5.
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(Color.parseColor(progressColor));
        progressPaint.setStrokeJoin(Paint.Join.ROUND);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(dpToPx(strokeWidth));

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.parseColor("#FFFFFF"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(dpToPx(16.0f));
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        int color = -1;
        try {
            color = Color.parseColor(fillColor);

            // Splits the parsed ARGB int into channels; the default #949494 has every channel at
            // 148, above 125, so its text is black, while a dark fill such as #303030 gives white
            // text (-1).
            int red = (color >> 16) & 0xFF;
            int green = (color >> 8) & 0xFF;
            int blue = color & 0xFF;
            if (red <= 125 && green <= 125 && blue <= 125) {
                textPaint.setColor(-1);
            } else {
                textPaint.setColor(Color.BLACK);

            }
            fillPaint.setColor(color);

        } catch (Exception e) {
            fillPaint.setColor(-1);
        }
        fillPaint.setStyle(Paint.Style.FILL);


        // The bounds subtract strokeWidth as raw pixels plus 5dp; for a 100px view at density 2
        // the rectangle runs from 13 to 87 on each axis.
        RectF rectF = new RectF(strokeWidth + dpToPx(5.0f), strokeWidth + dpToPx(5.0f), getWidth() - strokeWidth - dpToPx(5.0f), getHeight() - strokeWidth - dpToPx(5.0f));
        // Angle 270 is 12 o'clock, since angles run clockwise from 3 o'clock, so the default
        // 360-degree sweep draws the whole ring as the track.
        canvas.drawArc(rectF, startAngle, sweepAngle, false, progressPaint);

        // The same paint is recolored and drawn over the track, clockwise from the top; the
        // default progressSweep of 90 covers the quarter from 12 to 3 o'clock.
        progressPaint.setColor(getResources().getColor(R.color.colorPrimary));
        canvas.drawArc(rectF, startAngle, progressSweep, false, progressPaint);


        // The radius comes from the width only, less 8dp on each side; a 120px width at density 2
        // gives (120 - 32) / 2 = 44px.
        float radius = (getWidth() - dpToPx(8.0f) * 2) / 2.0f;


        canvas.drawCircle(centerX, centerY, radius, fillPaint);


        Rect textRect = new Rect();

        String text = value + "";
        textPaint.getTextBounds(text, 0, text.length(), textRect); // 获取文本矩形边界


        // drawText places the baseline, so the text sits 4dp below centerY, while Align.CENTER
        // centers it horizontally on centerX.
        canvas.drawText(value + "", centerX, centerY + dpToPx(4.0f), textPaint);

    }
}
