/*
 * Draws a pill-shaped horizontal progress bar: a rounded grey track over the full size, then a
 * gradient-filled rounded bar whose length is progress / maxProgress of the width. Sizes come from
 * onMeasure and onSizeChanged. setProgress clamps the value and redraws, while the color and
 * maximum setters only update state for the next draw.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;

public class RectCircleProgressBar extends View {

    public Paint bgPaint;
    public Paint progressPaint;

    public int width;
    public int height;

    public int maxProgress = 100;
    public int progress = 0;


    public int[] gradientColors = {Color.parseColor("#D571FF"), Color.parseColor("#A031FF")};

    public RectCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(Color.parseColor("#D8D8D8"));
        setBackgroundResource(0);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(Color.parseColor("#ffffff"));
        // While a shader is set, the paint's color adds only its alpha, so the gradient decides
        // the fill.
        progressPaint.setShader(getLinearGradient());

    }

    private LinearGradient getLinearGradient() {
        // The gradient spans fixed pixels from (0,0) to (200,30); with CLAMP, any part of the bar
        // beyond that repeats the end color, whatever the bar's size.
        LinearGradient foreLg = new LinearGradient(0, 0, 200, 30, gradientColors, null, Shader.TileMode.CLAMP);// 前景线性渐变
        return foreLg;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        RectF rectF = new RectF(0, 0, width, height);
        // A corner radius of half the height turns both ends into semicircles.
        canvas.drawRoundRect(rectF, height / 2, height / 2, bgPaint);

        // Adds 0.5 before truncating to round, e.g. progress 30 of 100 on a 300px width gives
        // 90.5, stored as 90.
        int progressLength = (int) (progress * 1.0f / maxProgress * width + 0.5);
        // A bar no longer than the height could not hold its rounded ends, so a circle of diameter
        // progressLength is drawn at the left instead; progress 0 gives radius 0.
        if (progressLength <= height) {
            canvas.drawCircle(progressLength / 2, height / 2, progressLength / 2, progressPaint);
        } else {
            RectF rect = new RectF(0, 0, progressLength, height);
            canvas.drawRoundRect(rect, height / 2, height / 2, progressPaint);


        }


    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        invalidate();
    }

    public void setBgColor(@ColorInt int color) {
        bgPaint.setColor(color);
    }

    /**
     * Neither reclamps the current progress nor redraws.
     */
    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public void setProgress(int progress) {
        // Clamps against the current maxProgress, so setMaxProgress has to come first; with max
        // 100, -5 becomes 0 and 150 becomes 100.
        this.progress = progress < 0 ? 0 : (progress > maxProgress ? maxProgress : progress);
        invalidate();
    }


    public void setProgressColor(@ColorInt int color) {
        progressPaint.setColor(color);
    }

    /**
     * The shader is rebuilt because it copies the colors when created.
     */
    public void setProgressColor(int[] colors) {
        this.gradientColors = colors;
        progressPaint.setShader(getLinearGradient());
    }

}
