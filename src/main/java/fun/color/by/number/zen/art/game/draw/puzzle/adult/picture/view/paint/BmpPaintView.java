/*
 * Turns a parsed contour SVG and a loaded bitmap into a zoomable colour-by-number canvas.
 * loadResource sets up a PhotoViewAttacher with this view as its tap, gesture, matrix and scale
 * listener, then starts a background BitmapLoadTask. During parsing, onPathParsed sorts each path
 * into an outline (strokePaths) or a numbered region (regions). A tap fills an unfilled region
 * only when its colour equals the activity's current colour. refreshPicture, fillRegion and
 * displayPreFillRegions each re-record the shared picture as layers: the pattern pre-fill, the
 * base layer, the outlines, then the filled regions painted from the bitmap.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.paint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.helper.text.StringHelper;
import com.pixplicity.sharp.Sharp;

import com.base.lib.utils.AppLog;
import com.base.lib.utils.TimeUtils;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.VectorPaintActivity;

import java.util.List;
import java.util.concurrent.Executors;

import app.data.model.PaintedPath;
import app.data.model.MapRegion;
import app.coloring.rx.BaseRegionView;
import app.coloring.rx.BitmapLoadTask;
import app.coloring.rx.ColorProgressCallback;

import uk.co.senab.photoview.PhotoViewAttacher;
import uk.co.senab.photoview.OnGestureListener;

public class BmpPaintView extends BaseRegionView implements PhotoViewAttacher.OnPhotoTapListener, PhotoViewAttacher.OnScaleChangeListener, BaseRegionView.GestureListener, PhotoViewAttacher.OnMatrixChangedListener, OnGestureListener {

    public static final String TAG = BmpPaintView.class.getSimpleName();
    public Context context;
    public String contourSvgPath;
    public String finishedWebpPath;
    public String resourceId;
    public Bitmap bitmap;
    public Paint strokePaint;
    public Paint fillPaint;
    public ColorProgressCallback colorProgressCallback;
    public Matrix matrix;
    public PhotoViewAttacher attacher;
    public PhotoViewAttacher.OnScaleChangeListener scaleChangeListener;
    public RegionFillListener regionFillListener;
    /**
     * Starts as white and is replaced with VectorPaintActivity's currentColor on each tap, long
     * click and colour change.
     */
    public String currentColor="#FFFFFF";
    public MapRegion touchedRegion;
    public boolean canTouch = true;
    /**
     * Holds this same instance; it is what gets registered with the attacher and what receives
     * updateScale calls.
     */
    public BmpPaintView selfView;

    public BmpPaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        selfView = this;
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
    public void setColorProgressCallback(ColorProgressCallback colorProgressCallback) {
        this.colorProgressCallback = colorProgressCallback;
    }

    @Override
    public void loadResource(String resourceDirPath, String resourceId) {
        AppLog.d(TAG, "loadResource");
        this.contourSvgPath = resourceDirPath + "/contourv.svg";
        this.finishedWebpPath = StringHelper.concatStrings(resourceDirPath , "/finished.webp");
        this.resourceId = resourceId;

        // matrix starts as the attacher's display matrix, and onMatrixChanged keeps it in step
        // afterwards.
        matrix = new Matrix();
        attacher = new PhotoViewAttacher(selfView);
        attacher.getDisplayMatrix(matrix);
        // maxScale is raised to 36 before midScale is set to 6, so the second ordering check
        // compares 6 against the new maximum and not the old one.
        PhotoViewAttacher.checkZoomLevels(attacher.minScale, attacher.midScale, 36f);
        attacher.maxScale = 36f;
        PhotoViewAttacher.checkZoomLevels(attacher.minScale, 6f, attacher.maxScale);
        attacher.midScale = 6f;
        attacher.onMatrixChangeListener = selfView;
        attacher.onPhotoTapListener = selfView;
        attacher.onGestureListener = selfView;
        attacher.onScaleChangeListener = this;

        // strokePaint exists only from here on, and refreshPicture returns early while it is null.
        strokePaint = new Paint();
        strokePaint.setStrokeWidth(1);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);

        // The loader runs on a newly made cached thread pool; until bitmap is set, the drawing
        // methods return without recording anything.
        new BitmapLoadTask(this).executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void refreshPicture() {
        AppLog.d(TAG, "refreshPicture");
        // Nothing is drawn until loadResource has run and a bitmap is present.
        if (strokePaint == null | bitmap == null) return;
        // beginRecording throws away the picture's old contents, so every layer has to be drawn
        // again in this pass. The pattern goes first so that later layers paint over it.
        Canvas canvas = pictureDrawable.getPicture()
                .beginRecording(pictureDrawable.getPicture().getWidth(), pictureDrawable.getPicture().getHeight());
        if (showPreFill) {
            // The tiled pattern paint is built once and then reused by all three recording
            // methods.
            if (patternPaint == null) {
                patternPaint = new Paint();
                patternPaint.setShader(new BitmapShader(patternBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
            }
            for (MapRegion preFill : preFillRegions) {
                if (null == preFill || null == preFill.path) continue;
                canvas.drawPath(preFill.path, patternPaint);
            }
        }
        drawBaseLayer(canvas);
        // strokePaint is left in FILL style for all later calls.
        strokePaint.setStyle(Paint.Style.FILL);
        if (strokePaths != null && strokePaths.size() > 0) {
            for (PaintedPath paintedPath : strokePaths) {
                // Outlines that have no paint are skipped instead of being drawn.
                if (null == paintedPath.paint) continue;
                paintedPath.paint.setAntiAlias(true);
                canvas.drawPath(paintedPath.path, paintedPath.paint);
            }
        }
        // The shader captures the bitmap that is present when this paint is first built, and CLAMP
        // keeps its pixels at picture coordinates. Drawing a region's path with it therefore shows
        // that part of the bitmap.
        if (null == fillPaint) {
            fillPaint = new Paint();
            fillPaint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
        fillPaint.setFilterBitmap(true);
        for (MapRegion region : filledRegions) {
            if (null == region || null == region.path) continue;
            canvas.drawPath(region.path, fillPaint);
        }
        // Reports how many regions are filled, for example 12 filled regions give
        // onProgressLoaded(12).
        if (null != colorProgressCallback)
            colorProgressCallback.onProgressLoaded(filledRegions.size());
        pictureDrawable.getPicture().endRecording();
        displayView.invalidate();
    }

    @Override
    public void onParseStart(@NonNull Canvas canvas, @Nullable RectF bounds) {
        // Only the filled list and the path list are cleared here, while regions and strokePaths
        // are kept.
        filledRegions.clear();
        regionPaths.clear();
    }

    @Override
    public void onParseEnd(@NonNull Canvas canvas, @Nullable RectF bounds) {
        super.onParseEnd(canvas, bounds);
    }

    @Override
    public void onRegionsLoaded() {
        // regionCount is the number of paths that onPathParsed accepted as regions.
        if (null != regionCountListener) regionCountListener.onRegionCount(regionCount);
    }

    @Override
    public List<MapRegion> getRegionColors() {
        return super.getRegionColors();
    }

    @Override
    public void updateZoom() {
        attacher.update();
    }

    public void setOnScaleChangeListener(PhotoViewAttacher.OnScaleChangeListener onScaleChangeListener) {
        this.scaleChangeListener = onScaleChangeListener;
    }

    @Override
    public void onScaleFinished(float minimumScale, float middleScale, float maximumScale) {
        float newScale = attacher.getScale();
        selfView.updateScale(newScale);
        if (null != scaleChangeListener) scaleChangeListener.onScaleChange(newScale, middleScale, maximumScale);
        displayPreFillRegions(preFillRegions);
    }

    @Override
    public void onPhotoTap(View view, float x, float y, float width, float height) {
        if (!canTouch) return;
        AppLog.d(TAG, "onPhotoTap " + x + " " + y);
        // Only an unfilled region whose colour string equals the selected colour is filled. Any
        // other tap is ignored here; mismatch feedback comes from onLongClick.
        currentColor = ((VectorPaintActivity)getOnImageCommandsListener()).currentColor;
        // The search is given the selected colour, and a null result means no matching region lies
        // under the tap.
        touchedRegion = findRegionByColorAt(x, y,currentColor);
        if (null == touchedRegion ||
                TextUtils.isEmpty(currentColor) ||
                !currentColor.equals(touchedRegion.color) || isRegionFilled(touchedRegion.imageId, touchedRegion.number)) return;
        // Passing true makes paintRegion report progress before the region is added.
        paintRegion(touchedRegion, true);
        selfView.invalidate();
        //处理触摸坐标
        if (null != regionFillListener) regionFillListener.onRegionFilled(touchedRegion, width, height);
    }

    @Override
    public void onMatrixChanged(RectF rect) {
        // Keeps the cached matrix equal to the attacher's current display matrix.
        attacher.getDisplayMatrix(matrix);
    }

    @Override
    public void onScaleChange(float scaleFactor, float focusX, float focusY) {
        AppLog.d("ts-test",StringHelper.newBuilderWithString("onScale-").append(TimeUtils.getNowMills()).toString());
        AppLog.d(TAG,"onScaleChange");
        float newScale = attacher.getScale();
        selfView.updateScale(newScale);
        if (null != scaleChangeListener) scaleChangeListener.onScaleChange(newScale, focusX, focusY);
    }

    @Override
    public void paintRegion(MapRegion region, boolean isAnim) {
        // The count is read before fillRegion calls addFilledRegion, so it reflects the fills made
        // before this one.
        if (isAnim && null != colorProgressCallback
                && null != filledRegions)
            colorProgressCallback.onProgressChanged(filledRegions.size());
        fillRegion(region);
    }

    public void fillRegion(MapRegion region) {
        AppLog.d(TAG, "fillRegion");
        // Without a bitmap the region is not added to the filled list either, because
        // addFilledRegion comes after this check.
        if (bitmap == null) return;
        Canvas canvas = pictureDrawable.getPicture()
                .beginRecording(pictureDrawable.getPicture().getWidth(), pictureDrawable.getPicture().getHeight());
        if (showPreFill) {
            if (patternPaint == null) {
                patternPaint = new Paint();
                patternPaint.setShader(new BitmapShader(patternBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
            }
            for (MapRegion preFill : preFillRegions) {
                if (null == preFill || null == preFill.path) continue;
                canvas.drawPath(preFill.path, patternPaint);
            }
        }
        drawBaseLayer(canvas);
        // The region is added before the fill loop, so it is drawn in this same recording.
        addFilledRegion(region);
        if (strokePaths != null && strokePaths.size() > 0) {
            for (PaintedPath paintedPath : strokePaths) {
                canvas.drawPath(paintedPath.path, paintedPath.paint);
            }
        }
        if (null == fillPaint) {
            fillPaint = new Paint();
            fillPaint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
        fillPaint.setFilterBitmap(true);
        for (MapRegion filled : filledRegions) {
            if (null == filled || null == filled.path) continue;
            canvas.drawPath(filled.path, fillPaint);
        }
        pictureDrawable.getPicture().endRecording();
        displayView.invalidate();
    }

    @Override
    public void displayPreFillRegions(List<MapRegion> regions) {
        AppLog.d(TAG, "displayPreFillRegions");
        if (regions != null && regions.size() > 0) {
            preFillRegions = regions;
            if (bitmap == null) return;
            if (pictureDrawable == null) return;
            Canvas canvas = pictureDrawable.getPicture()
                    .beginRecording(pictureDrawable.getPicture().getWidth(), pictureDrawable.getPicture().getHeight());
            strokePaint.setStyle(Paint.Style.FILL);
            if (patternPaint == null) {
                patternPaint = new Paint();
                patternPaint.setShader(new BitmapShader(patternBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
            }
            // In this method the pattern is drawn whatever showPreFill is set to.
            for (MapRegion region : regions) {
                if (null == region || null == region.path) continue;
                canvas.drawPath(region.path, patternPaint);
            }
            drawBaseLayer(canvas);
            if (strokePaths != null && strokePaths.size() > 0) {
                for (PaintedPath paintedPath : strokePaths) {
                    paintedPath.paint.setAntiAlias(true);
                    canvas.drawPath(paintedPath.path, paintedPath.paint);
                }
            }
            if (null == fillPaint) {
                fillPaint = new Paint();
                fillPaint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            }
            fillPaint.setFilterBitmap(true);
            for (MapRegion filled : filledRegions) {
                if (null == filled || null == filled.path) continue;
                canvas.drawPath(filled.path, fillPaint);
            }
            pictureDrawable.getPicture().endRecording();
            displayView.invalidate();
        }
    }

    @Override
    public void onSelectedColorChanged() {
        attacher.update();
        // Caches the newly selected colour from the activity.
        currentColor = ((VectorPaintActivity)getOnImageCommandsListener()).currentColor;
    }

    @Override
    public boolean onLongClick(View view, float x, float y) {
        touchedRegion = findRegionAt(x,y);
        currentColor = ((VectorPaintActivity)getOnImageCommandsListener()).currentColor;
        if (null != touchedRegion
                && !TextUtils.isEmpty(currentColor) && !currentColor.equals(touchedRegion.color)
                && !isRegionFilled(touchedRegion.imageId,touchedRegion.number)) {
            if (null != colorMismatchListener) colorMismatchListener.onColorMismatch(touchedRegion.color);
            return false;
        }
        currentColor = ((VectorPaintActivity)getOnImageCommandsListener()).currentColor;
        return true;
    }

    @Override
    public boolean showNextFillRegion(int i) {
        AppLog.d(TAG, "showNextFillRegion");
        MapRegion region = findRegionToShow(i);
        if (null != region && null != region.path) {
            // Resetting to scale 1 without animation makes getDisplayRect describe the unzoomed
            // layout that the maths below relies on.
            attacher.setScale(1f, false);//恢复初始大小
            //已知缩放完成以后聚焦位置为屏幕中心
            float screenFocusX = getWidth()/2;
            float screenFocusY = getHeight()/2;
            RectF rectF = attacher.getDisplayRect();
            //已知缩放目标大小
            float targetScale = 5f;
            //原图宽高
            float scaleWidth = rectF.right - rectF.left;
            float scaleHeight = rectF.bottom - rectF.top;
            //已知目标区域中心在实际图片上的比例
            RectF regionRectF = new RectF();
            region.path.computeBounds(regionRectF,true);
            // The region centre becomes a fraction of the picture size, for example a centre of
            // (250,125) in a 500x500 picture gives 0.5 and 0.25.
            float curFocusGPercentX = regionRectF.centerX()/pictureWidth;
            float curFocusGPercentY = regionRectF.centerY()/pictureHeight;
            //区域中心在当前显示中的位置
            float targetFocusX = rectF .left + scaleWidth * curFocusGPercentX;
            float targetFocusY = rectF.top + scaleHeight * curFocusGPercentY;
            //求缩放中心到屏幕中心的差值
            float targetDistanceX = screenFocusX - targetFocusX;
            float targetDistanceY = screenFocusY - targetFocusY;
            //缩放
            attacher.onScale(targetScale,screenFocusX,screenFocusY);
            //平移
            attacher.onDrag(targetDistanceX*targetScale,targetDistanceY*targetScale);
            selfView.updateScale(targetScale);
            return true;
        } else return false;
    }

    @Override
    public void setOnImageCommandsListener(CommandsListener onImageCommandsListener) {
        super.setOnImageCommandsListener(onImageCommandsListener);
        // Each time a command listener is set, this view also registers itself as the image
        // callback listener.
        setOnImageCallbackListener(this);
    }

    @Override
    public void setRegionFillListener(RegionFillListener regionFillListener) {
        this.regionFillListener = regionFillListener;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        AppLog.d("ts-test",StringHelper.newBuilderWithString("onDraw-").append(TimeUtils.getNowMills()).toString());
        AppLog.d(TAG, "onDraw");
    }

    @Override
    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
        // Turning touch off snaps back to scale 1 with animation and disables zoom. Turning it on
        // re-enables zoom only.
        if (!canTouch) attacher.setScale(1f, true);
        attacher.zoomEnabled = canTouch;
        attacher.update();
    }

    @Override
    public void cleanupZoom() {
        // The attacher exists only after loadResource has run.
        if (null != attacher) {
            attacher.cleanup();
        }
    }

    @Override
    public <T> T onPathParsed(@Nullable String regionId, @NonNull T element, @Nullable RectF elementBounds, @Nullable Sharp.Properties attributes,
                   @NonNull Canvas canvas, @Nullable RectF canvasBounds, @Nullable Paint paint) {
        // Only Path elements that come with a paint are recorded. Anything else is handed back
        // unchanged.
        if (null == paint || !(element instanceof Path) ) return element;
        // The colour is the SVG fill value, or white when there are no attributes.
        String color = null != attributes ? attributes.getValue("fill",styleSheet) : "#FFFFFF";
        // Stroked paths become outlines and are never counted as regions.
        if (paint.getStyle() == Paint.Style.STROKE) {
            PaintedPath painted = new PaintedPath();
            // The copy keeps the stored paint separate from the parser's Paint object.
            painted.paint = new Paint(paint);
            painted.path = (Path) element;
            strokePaths.add(painted);
            return element;
        }
        MapRegion region = new MapRegion();
        region.regionId = regionId;
        // A filled path with no fill value is kept as an outline rather than a region.
        if (color == null) {
            PaintedPath painted = new PaintedPath();
            painted.paint = new Paint(paint);
            painted.path = (Path) element;
            strokePaths.add(painted);
            return element;
        }
        try {
            region.color = color;
        } catch (Exception ignored) {
            AppLog.d("VectorImageView",color);
            return element;
        }
        // Regions are numbered in parse order from regionCount, and regionPaths grows alongside
        // regions.
        region.paint = new Paint(paint);
        region.path = (Path) element;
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

}
