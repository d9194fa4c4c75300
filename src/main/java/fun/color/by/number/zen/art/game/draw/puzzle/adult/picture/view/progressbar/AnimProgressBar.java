/*
 * Draws a horizontal progress bar whose filled part shows diagonal stripes that slide to the
 * right, with an optional percentage TextView. dispatchDraw renders the fill into an offscreen
 * bitmap as wide as progress/max of the view. It draws a rounded rectangle first, then clips
 * stripes to it with SRC_IN. The points list holds each stripe's top x. When empty it is rebuilt
 * and run() is posted every 20 ms to shift the stripes, advance progressValue and invalidate.
 * onSizeChanged empties it to rebuild. onDraw, which View.draw calls before dispatchDraw, paints
 * the MODE 2 background and the text.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.progressbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AnimProgressBar extends View implements Runnable {
    public int measuredWidth;
    public int measuredHeight;
    /**
     * 2 makes the fill rectangle span the full view width and makes onDraw draw a track under it.
     * Other values size the rectangle to the progress.
     */
    public int MODE = 1;
    public float strokeWidth = 20f;
    /**
     * Stripe pitch is stripeWidth + gap, 60px by default, and each stripe's top edge is gap wide.
     */
    public int stripeWidth = 30,gap = 30;
    public int max = 100;
    /**
     * Each Point's x is a stripe's top-left corner. run() changes the points in place.
     */
    public final List<Point> points = Collections.synchronizedList(new ArrayList<Point>());
    public int progress = 100;
    public Paint paint;
    public int trackColor = Color.WHITE;//轨迹颜色
    public int progressColor = Color.YELLOW;//进度颜色
    public int stripeColor = Color.parseColor("#FDD876");//填充物颜色
    public Bitmap bitmap;
    public Xfermode xfermode;
    public RectF bounds;
    /**
     * When true, run() returns without reposting, which ends the animation chain, and dispatchDraw
     * does not start a new one.
     */
    public boolean stopped;
    public float bottomY;
    public TextView textView;
    public int progressValue = 0;
    public int maxProgress;
    public AnimProgressBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet,0);
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG|Paint.STRIKE_THRU_TEXT_FLAG);
        paint.setStrokeMiter(0f);
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setColor(this.trackColor);
        paint.setStrokeWidth(this.strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);//设置Paint画笔的形状，线的起始点是圆弧，
        paint.setFilterBitmap(true);
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);//取两层绘制交集。显示上层
        setBackgroundColor(0);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        // For example, width 400, progress 50 and max 100 give 200. A result of 0 becomes 1
        // because Bitmap.createBitmap rejects a zero width.
        int progressWidth = (int) (getWidth()*progress*1f/max);
        progressWidth = progressWidth == 0 ?1:progressWidth;
        bitmap = Bitmap.createBitmap(progressWidth,getHeight(), Bitmap.Config.ARGB_8888);
        //使用新的画布作画
        Canvas c = new Canvas(bitmap);
        c.drawColor(0, PorterDuff.Mode.CLEAR);//清空画布，否则画布会是黑色
        Paint.Style style = paint.getStyle();
        int color = paint.getColor();
        paint.setColor(this.trackColor);
        paint.setStyle(Paint.Style.FILL);
        RectF oval;
        // Corner radius is half the height left after the stroke inset: height 50 and strokeWidth
        // 20 give 15.
        int radiant = (int) ((getHeight()-strokeWidth)/2f);
        if(MODE==2){
            oval = new RectF(strokeWidth, strokeWidth,getWidth()- strokeWidth,(int)(getHeight()-strokeWidth));
        } else {
            // When the fill is narrower than a full corner diameter, the radius shrinks to half
            // the fill width, and the height shrinks to that diameter and is centred vertically.
            if(progressWidth<radiant*2){
                radiant = progressWidth/2;
                int height = (int) (getHeight()-strokeWidth);
                height = height/2>radiant?radiant*2:height;
                int top = ((int)(getHeight()-strokeWidth)-height)/2;
                int width = progressWidth<strokeWidth*2?(int)strokeWidth*2:progressWidth;
                oval = new RectF(strokeWidth,top+strokeWidth,width-strokeWidth,height+top);
            } else {
                oval =
                    new RectF(strokeWidth, strokeWidth,progressWidth - strokeWidth,(int)(getHeight()-strokeWidth));
            }
        }
        c.drawRoundRect(oval, radiant,radiant, paint);
        // SRC_IN keeps stripe pixels only where the rounded rectangle was drawn, so stripes never
        // spill past the fill shape.
        paint.setXfermode(xfermode);
        paint.setColor(stripeColor);
        if(points.isEmpty()){
            // Width 400 and strokeWidth 20 give ceil(360/60)+1 = 7. The loop runs 0 to 7, making 8
            // stripes at x = 0, 60, ..., 420, enough to cover the width while they slide.
            int stripCount = (int) Math.ceil((1f*(getWidth()-2*strokeWidth))/(this.stripeWidth+this.gap))+1;
            for(int i=0;i<=stripCount;i++){
                this.points.add(new Point((this.stripeWidth+this.gap)*i,0));
            }
            if(!stopped) {
                // A resize empties points while the animation runs; the running post is replaced,
                // so only one chain moves the stripes.
                removeCallbacks(this);
                postDelayed(this,20);
            }
        }
        for(Point point:points){
            Path path = new Path();
            path.moveTo(point.x,strokeWidth/2);
            bottomY = c.getHeight()-strokeWidth/2;
            // Each stripe is a parallelogram that leans left by bottomY/tan(60°) from top to
            // bottom. With height 50, bottomY is 40 and the offset is about 23px.
            path.lineTo((float) (point.x-(bottomY/Math.tan(Math.toRadians(60)))),bottomY);
            path.lineTo((float) (point.x-(bottomY/Math.tan(Math.toRadians(60)))+gap),c.getHeight()-strokeWidth/2);
            path.lineTo(point.x+gap,strokeWidth/2);
            path.close();
            c.drawPath(path,paint);
        }
        // Colour, xfermode and style are restored so onDraw and later frames get the shared paint
        // in its stroke state.
        paint.setColor(color);
        paint.setXfermode(null);
        paint.setStyle(style);
        paint.setColor(color);

        // The bitmap starts at x 0, so its width alone sets how far the fill reaches.
        canvas.drawBitmap(bitmap, 0, 0, paint);
        bitmap.recycle();

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(bounds==null) {
            // Built on the first draw only, inset by half the stroke so the stroke stays inside
            // the view.
            bounds =
                    new RectF(strokeWidth / 2f, strokeWidth / 2f, getWidth() - strokeWidth / 2f,getHeight() - strokeWidth / 2f);
        }
        if(MODE==2) {
            int color = paint.getColor();
            paint.setColor(Color.GRAY);
            RectF oval;
            Paint.Style style = paint.getStyle();
            paint.setStyle(Paint.Style.FILL);
            oval = bounds;
            int radiant = getHeight() / 2;
            canvas.drawRoundRect(oval, radiant, radiant, paint);
            paint.setStyle(style);
            paint.setColor(this.progressColor);
            canvas.drawRoundRect(oval, radiant, radiant, paint);
            paint.setColor(color);

        }
        //更新 textView
        if(textView!=null){
            float p;
            if(progressValue>maxProgress)
                progressValue = maxProgress;
            p = (float) progressValue/maxProgress;
            // Percent is clamped to 1%–99%. The "#%" format multiplies by 100 and rounds, so 0.5
            // shows "50%" and a full bar shows "99%".
            p = p>0.99f? 0.99f: p<0.01f? 0.01f:p;
            String percent = percentFormat.format(p);
            textView.setText(percent);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        if (widthMode == MeasureSpec.EXACTLY) {
            measuredWidth = widthSize;
        } else {
            int width;
            int minWidth;
            // Without an exact size, the view asks for 380px plus horizontal padding, capped by
            // the AT_MOST limit.
            minWidth = getPaddingLeft() + getPaddingRight() + 380;
            if (widthMode == MeasureSpec.AT_MOST) {
                width = Math.min(minWidth, widthSize);
            } else {
                width = minWidth;
            }
            measuredWidth = width;
        }

        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY) {
            measuredHeight = heightSize;
        } else {
            int height;
            // Default height is 50px plus vertical padding, capped the same way.
            int minHeight = getPaddingTop() + getPaddingBottom() + 50;
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(minHeight, heightSize);
            } else {
                height = minHeight;
            }
            measuredHeight = height;
        }
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if(points!=null) {
            // An empty list makes the next dispatchDraw rebuild stripes for the new width and
            // restart the animation.
            this.points.clear();
        }
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setMODE(int mode) {
        this.MODE = mode;
    }


    @Override
    public void run() {
        if(stopped) {
            return;
        }
        for(Point point:points){
            // The test is true once the stripe's bottom-left corner passes the right edge, which
            // means the whole stripe is off screen.
            if(point.x-bottomY/Math.tan(Math.toRadians(60))>getWidth()) {
                int x = this.points.get(0).x;
                for(int i = 1;i<this.points.size();i++){
                    x = Math.min(x,this.points.get(i).x);
                }
                // The wrapped stripe goes one pitch left of the current leftmost stripe, which
                // keeps the 60px spacing.
                point.x = x - this.gap - this.stripeWidth;
            }else {
                point.x +=2;
            }
        }
        // With maxProgress 5000, 50 per 20 ms tick reaches the cap after 100 ticks, about 2
        // seconds.
        progressValue += 50;
        postDelayed(this,20);
        invalidate();
    }
    public DecimalFormat percentFormat;
    public void setTextView(TextView textView) {
        this.textView = textView;
        percentFormat = new DecimalFormat("#%");
        // The text only moves with progressValue against this cap, not with setProgress.
        maxProgress = 5000;
    }
}
