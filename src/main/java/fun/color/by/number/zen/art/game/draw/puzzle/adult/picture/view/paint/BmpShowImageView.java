/*
 * Renders a read-only preview of progress: the loaded bitmap shows through only where regions are
 * filled, and white covers the rest. loadResource sets the file paths, paints and a DST_OUT
 * transfer mode, then starts ShowBitmapLoadTask. Parsing sorts paths as BmpPaintView does, and
 * also drops fill values that Color.parseColor rejects. Zoom, touch, fill and progress methods do
 * nothing. LoadListener is told when parsing starts and when regions are loaded.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.paint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.helper.text.StringHelper;
import com.pixplicity.sharp.Sharp;

import com.base.lib.utils.AppLog;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.VectorPaintActivity;

import java.util.List;
import java.util.concurrent.Executors;

import app.data.model.PaintedPath;
import app.data.model.MapRegion;
import app.coloring.rx.BaseRegionView;
import app.coloring.rx.ShowBitmapLoadTask;
import app.coloring.rx.ColorProgressCallback;

public class BmpShowImageView extends BaseRegionView implements BaseRegionView.GestureListener {

    public Context context;
    public String contourSvgPath;
    public String finishedWebpPath;
    public String resourceId;
    public Bitmap bitmap;
    public Paint strokePaint;
    public LoadListener loadListener;
    /**
     * DST_OUT erases the destination wherever the source paints, and it is used here to cut filled
     * regions out of the white layer.
     */
    public PorterDuffXfermode xfermode;

    public BmpShowImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public void release() {
        super.release();
        if (null != bitmap) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    @Override
    public void loadResource(String resourceDirPath, String resourceId) {
        this.contourSvgPath = StringHelper.concatStrings(resourceDirPath , "/contourv.svg");
        this.finishedWebpPath = StringHelper.concatStrings(resourceDirPath , "/finished.webp");
        this.resourceId = resourceId;
        strokePaint = new Paint();
        strokePaint.setStrokeWidth(1);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
        new ShowBitmapLoadTask(this).executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void refreshPicture() {
        if (null == bitmap) return;
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Canvas canvas = pictureDrawable.getPicture()
                .beginRecording(pictureDrawable.getPicture().getWidth(), pictureDrawable.getPicture().getHeight());
        strokePaint.setStyle(Paint.Style.FILL);
        // The bitmap is drawn first, underneath the offscreen layer.
        canvas.drawBitmap(bitmap, 0f, 0f, strokePaint);
        //把背景图画好
        int layerId = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), strokePaint, Canvas.ALL_SAVE_FLAG);
        strokePaint.setColor(Color.WHITE);
        // A white rectangle hides the whole bitmap inside the layer.
        canvas.drawRect(0f, 0f,canvas.getWidth(),canvas.getHeight(),strokePaint);
        drawBaseLayer(canvas);
        for (MapRegion region : regions) {
            // Regions not in filledRegions are painted white again.
            if (null != region && null != region.path && !filledRegions.contains(region)) {
                paint.setColor(Color.WHITE);
                canvas.drawPath(region.path, paint);
            }
        }
        if (strokePaths != null && strokePaths.size() > 0) {
            paint.setColor(Color.BLACK);
            for (PaintedPath paintedPath : strokePaths) {
                canvas.drawPath(paintedPath.path, paintedPath.paint);
            }
        }
        for (MapRegion filled : filledRegions) {
            if (null != filled && null != filled.path) {
                // Each filled path erases its area from the layer. For example, a filled region
                // leaves a hole in the white, and the bitmap appears there after restore.
                filled.paint.setStyle(Paint.Style.FILL);
                filled.paint.setXfermode(xfermode);
                canvas.drawPath(filled.path, filled.paint);
                // The transfer mode is cleared after drawing, while the paint keeps its FILL
                // style.
                filled.paint.setXfermode(null);
            }
        }
        canvas.restoreToCount(layerId);
        pictureDrawable.getPicture().endRecording();
        displayView.invalidate();
        // The bitmap is recycled after one recording, so later calls return at the null check
        // until a new bitmap is set.
        if ( null != bitmap) {
            bitmap.recycle();
            bitmap = null;
        }
    }


    @Override
    public void onParseStart(@NonNull Canvas canvas, @Nullable RectF bounds) {
        filledRegions.clear();
        regionPaths.clear();
        // Listeners hear that loading has started before any path is parsed.
        if (null != loadListener) loadListener.onLoadStart();
    }

    @Override
    public void onParseEnd(@NonNull Canvas canvas, @Nullable RectF bounds) {
        super.onParseEnd(canvas, bounds);
    }

    @Override
    public void onRegionsLoaded() {
        // Signals that region parsing has finished.
        if (null != loadListener) loadListener.onLoaded();
    }

    @Override
    public List<MapRegion> getRegionColors(){
        return super.getRegionColors();
    }

    @Override
    public void paintRegion(MapRegion region, boolean isAnim) {

    }

    @Override
    public void updateZoom() {

    }

    @Override
    public void resetView() {

    }

    @Override
    public void cleanupZoom() {
    }

    @Override
    public boolean showNextFillRegion(int i) {
        // Always false, since this view never zooms to a region.
        return false;
    }

    @Override
    public void onSelectedColorChanged() {
        String color = ((VectorPaintActivity)getOnImageCommandsListener()).currentColor;
    }

    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void setColorProgressCallback(ColorProgressCallback colorProgressCallback) {

    }


    @Override
    public void setRegionFillListener(RegionFillListener regionFillListener) {

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void setCanTouch(boolean canTouch) {

    }

    @Override
    public <T> T onPathParsed(@Nullable String regionId, @NonNull T element, @Nullable RectF elementBounds, @Nullable Sharp.Properties attributes,
                   @NonNull Canvas canvas, @Nullable RectF canvasBounds, @Nullable Paint paint) {
        if (null == paint || !(element instanceof Path) ) return element;
        // The colour is the fill value, or white when there are no attributes.
        String color = null != attributes ? attributes.getValue("fill",styleSheet) : "#FFFFFF";
        if (paint.getStyle() == Paint.Style.STROKE) {
            PaintedPath painted = new PaintedPath();
            painted.paint = new Paint(paint);
            painted.path = (Path) element;
            strokePaths.add(painted);
            return element;
        }
        MapRegion region = new MapRegion();
        region.regionId = regionId;
        if (color == null) {
            PaintedPath painted = new PaintedPath();
            painted.paint = new Paint(paint);
            painted.path = (Path) element;
            strokePaths.add(painted);
            return element;
        }
        try {
            // Color.parseColor throws on text it cannot read. Such a path is logged and dropped
            // entirely, becoming neither a region nor an outline.
            Color.parseColor(color);
            region.color = color;
        } catch (Exception ignored) {
            AppLog.d("VectorImageView",color);
            return element;
        }
        region.paint = new Paint(paint);
        region.path = (Path) element;
        // Regions are numbered in parse order from regionCount.
        region.number = regionCount;
        region.imageId = imageId;
        regionCount+=1;
        regions.add(region);
        regionPaths.add((Path) element);
        return element;
    }

    @Override
    public void prepareResource(String resourcesDirPath,String fileId) {
        super.prepareResource(resourcesDirPath,fileId);
    }

    /**
     * Accepts a RegionFillCallback and does nothing with it.
     */
    public void setRegionFillListener(RegionFillCallback callback) {

    }

    //====================================StaticListener=================================================================================

    public interface RegionFillCallback {

    }

    /**
     * onLoadStart is called from onParseStart and onLoaded from onRegionsLoaded.
     */
    public interface LoadListener {
        void onLoaded();
        void onLoadStart();
    }

}
