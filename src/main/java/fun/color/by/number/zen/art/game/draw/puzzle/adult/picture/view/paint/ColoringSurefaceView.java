/*
 * Renders a paint-by-number picture and turns taps into region fills. Region data comes from two
 * static loaders: loadRegionsFromConfig reads cell boxes, label positions and colour groups from
 * an encrypted config.json, and loadFilledRegions reads the saved fills. onSvgElement and onSvgEnd
 * collect the picture's line paths while the SVG is drawn. A tap is mapped through regionMap, a
 * per-pixel char grid, to a region number; a hit marks the region filled and runs TapFillConsumer
 * on a background thread, which grows a circle over fillBitmap and then copies pixels back into
 * it. drawFrame paints fillBitmap, the line paths and the unfilled regions' group numbers through
 * the zoom matrix that the PhotoViewAttacher callbacks keep current.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.paint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pixplicity.sharp.Sharp;

import com.base.lib.api.bean.ImageInfo;
import com.base.lib.utils.AppLog;
import com.base.lib.utils.FileUtil;
import com.base.lib.utils.TimeUtils;

import app.billing.paint.FirstFrameTask;
import app.billing.paint.CellInfo;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.VectorPaintActivity;
import app.data.dao.UserImageInfoDaoImpl;
import app.repository.FinishedStore;
import app.repository.DrawingStore;
import app.data.model.ColorGroup;
import app.data.model.MapRegion;
import app.data.model.ImageEntry;
import app.data.model.PaintedPath;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import io.reactivex.disposables.Disposable;
import com.trello.rxlifecycle3.LifecycleTransformer;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import com.pixplicity.sharp.OnSvgElementListener;
import uk.co.senab.photoview.PhotoViewAttacher;
import uk.co.senab.photoview.OnGestureListener;
import app.coloring.rx.ZoomToRegionObserver;
import app.coloring.rx.BaseSurfaceView;
import app.coloring.rx.AlphaConsumer;
import app.coloring.rx.AlphaStartTask;
import app.coloring.rx.PaintStepObserver;
import app.coloring.rx.HintResetMapper;
import app.coloring.rx.HintDisplayObserver;
import app.coloring.rx.RegionFillConsumer;
import app.coloring.rx.PaintResultObserver;
import app.coloring.rx.ScaleChangeListener;
import app.coloring.rx.ColorProgressCallback;

/**
 * View that is both the SVG element listener and the zoom helper's tap, matrix, scale and gesture
 * listener, so one object collects the parsed picture and reacts to touches on it.
 */
public class ColoringSurefaceView extends BaseSurfaceView implements OnSvgElementListener, PhotoViewAttacher.OnPhotoTapListener, PhotoViewAttacher.OnMatrixChangedListener,
        PhotoViewAttacher.OnScaleChangeListener, OnGestureListener {
    public LifecycleTransformer activityEvent;
    public Disposable hintDisposable;
    public OnTapInterceptListener tapInterceptListener;
    public ScaleChangeListener scaleChangeListener;
    public BitmapShader fillShader;
    public OnLongClickCallBack longClickCallback;
    /**
     * One char per image pixel, in rows of viewWidth; subtracting '0' and keeping the low 16 bits
     * gives the region number at that pixel, and the full-region hit test skips the value 0.
     */
    public char[] regionMap;
    public Paint fillPaint;
    public Disposable scaleDisposable;
    public boolean isRegionShowing;
    public Disposable touchDisposable;
    public Disposable moveDisposable;
    public Disposable zoomDisposable;
    public OnGuideNewHandEndListener guideEndListener;
    public PublishSubject regionSubject;
    public Disposable pathDisposable;
    public Disposable longPressDisposable;
    public Disposable guideDisposable;
    public boolean isFinished;
    public boolean isEndNotified;
    public boolean skipPaths;
    public DrawingStore regionStore;
    public boolean isLoaded;
    public int[] colorBuffer;
    public int currentHintStep;
    public int pendingHintIndex;
    public boolean isStarted;
    public Sharp svgDrawer;
    public PhotoViewAttacher photoView;
    /**
     * Image-to-view transform taken from the zoom helper; drawFrame concatenates it first so
     * everything after it can be drawn in image coordinates.
     */
    public Matrix displayMatrix;
    public OnLoadEndListener loadListener;
    public FinishedStore filledRegionManager;
    /**
     * Bitmap drawn under the line paths; TapFillConsumer draws its ripple into it and then
     * replaces its whole content with pixels.
     */
    public Bitmap fillBitmap;
    public boolean isTapAnimating;
    /**
     * Working ARGB copy of the picture with viewWidth*viewHeight entries, indexed like regionMap;
     * a filled region's entries take diyColor in full-region mode or the originalPixels colour
     * otherwise.
     */
    public int[] pixels;
    public Disposable hintLoopDisposable;
    public boolean isLocked;
    public Disposable regionDisposable;
    /**
     * 0-based index of the selected colour group; onLongClick reports a group only when it differs
     * from this index.
     */
    public int adapterIndex;
    public int viewWidth;
    public int viewHeight;
    /**
     * Milliseconds of the last long press that pointed at another colour group; onPhotoTap ignores
     * taps within 300 ms of it, and a started fill resets it to 0 so the next tap is not held
     * back.
     */
    public long lastTapTime;
    public boolean isAllFilled;
    /**
     * Switches between two hit rules: when true any region in regions can be tapped and fills use
     * diyColor; when false only unfilled regions found in hintRegions count and fills restore the
     * originalPixels colours.
     */
    public boolean isFullRegionMode;
    public boolean isHintRunning;
    /**
     * Halves every config coordinate and every SVG path, so cell boxes, lines and regionMap share
     * one half-size coordinate space.
     */
    public boolean isHalfSize;
    /**
     * Scratch matrix overwritten for each SVG element before a path is transformed.
     */
    public Matrix pathMatrix;
    public int[] originalPixels;
    public boolean isReady;
    public ColoringTextureView.OnRegionFillListener regionFillListener;
    public ColorProgressCallback colorProgressCallback;
    public ImageInfo imageInfo;
    public List<MapRegion> regions;
    /**
     * Line paths captured during SVG parsing, already moved into image coordinates;
     * drawStrokePaths draws them over fillBitmap each frame.
     */
    public List<PaintedPath> strokePaths;
    public int nextNumber;
    /**
     * Half-side, in image pixels, of the square searched around a missed tap; onScaleChange keeps
     * it at 35 divided by the zoom so the search covers about the same screen area at any zoom.
     */
    public int brushRadius;
    /**
     * diyColor and diyColorHex are kept in step by setDiyColor: the int colours pixels in
     * full-region mode and the string is stored on regions by markRegionFilled.
     */
    public int diyColor;
    public boolean isBlackLineMode;
    /**
     * With minTextSize, the extremes of the scaled label sizes read by loadRegionsFromConfig; the
     * constructor's start values 0 and 999 are replaced as soon as a cell holds a size between
     * them.
     */
    public int maxTextSize;
    public int minTextSize;
    public float scale;
    /**
     * Colour cleared behind fillBitmap at the start of each frame.
     */
    public final int backgroundColor;
    public boolean canTouch;
    public int adapterIndexDefault;
    public String diyColorHex;
    /**
     * Regions already painted; markRegionFilled adds at most one entry per number, and showRegion
     * picks targets by comparing against it by number.
     */
    public List<MapRegion> filledRegions;
    /**
     * Per-region cell data keyed by the region number as a decimal String, as in config.json's
     * "cells"; its filled flag is what taps, long presses and label drawing test.
     */
    public Map<String, CellInfo> regionInfoMap;
    /**
     * Colour groups in config order; each group's 1-based number is the label drawn inside its
     * unfilled regions.
     */
    public List<ColorGroup> colorGroups;
    public Paint textPaint;
    public RectF regionRect;
    public Paint bitmapPaint;
    /**
     * Regions the non-full-region hit test accepts; a tap on any region missing from this list is
     * ignored in that mode.
     */
    public List<MapRegion> hintRegions;
    public boolean isHintEnabled;
    public int hintCount;
    public float hintDuration;
    public float hintStrokeWidth;
    public float lastScale;
    public Disposable loadDisposable;
    public Disposable tapDisposable;
    public boolean isRandom;
    public boolean shouldFillRegion;

    /**
     * Runs the tap ripple for one CellInfo (objArr[0]). It writes into fillBitmap and pixels, so
     * it must not run while another consumer is writing the same arrays.
     */
    class TapFillConsumer implements Consumer<Object[]> {
        TapFillConsumer() {
        }

        @Override
        public void accept(Object[] objArr) throws Exception {
            // objArr[0] is the CellInfo that onPhotoTap filled with tapX, tapY and number;
            // objArr[1] is passed through untouched to the main-thread observer.
            CellInfo region_1 = (CellInfo) objArr[0];
            int numSteps;
            int radius;
            Canvas canvas;
            int centerX = region_1.tapX;
            int centerY = region_1.tapY;
            AppLog.d("ColoringTextureView", "cx:" + centerX + "  cy:" + centerY);
            int left = region_1.left;
            int top = region_1.top;
            int right = left + region_1.width;
            int bottom = top + region_1.height;
            // The ripple has to reach the farthest corner of the cell box, so the larger
            // horizontal and the larger vertical distance from the tap define that corner.
            int leftDist = centerX - left;
            int rightDist = right - centerX;
            int maxX = Math.max(rightDist, leftDist);
            int topDist = centerY - top;
            int bottomDist = bottom - centerY;
            int maxY = Math.max(bottomDist, topDist);
            // Example: a 300x200 box at (100,50) tapped at (150,100) gives maxX 250, maxY 150 and
            // maxDist ceil(291.5) = 292.
            int maxDist = (int) Math.ceil(Math.hypot((double) maxX, (double) maxY));
            // One step per 50 pixels, clamped to 12..36; in the example 292/50 = 5 is raised to
            // 12, giving a radius step of 292/12 = 24. numSteps is at least 12, so the division
            // below cannot be by zero.
            numSteps = maxDist / 50;
            int controlPoint = 12;
            if (numSteps < controlPoint) {
                numSteps = controlPoint;
            }
            controlPoint = 36;
            if (numSteps > controlPoint) {
                numSteps = controlPoint;
            }
            radius = maxDist / numSteps;
            canvas = new Canvas(fillBitmap);
            // borderPixels covers only the cell box and becomes the shader source; pixels of other
            // regions stay 0 (transparent), so the ripple shows colour only inside this region.
            int[] borderPixels = new int[region_1.width * region_1.height];
            int i = 0;
            while (i < region_1.height) {
                int j = 0;
                while (j < region_1.width) {
                    int px = region_1.left + j;
                    int py = region_1.top + i;
                    int localIndex = i * region_1.width + j;
                    int globalPixelIndex = py * viewWidth + px;
                    // Same decoding as onPhotoTap: char minus '0' with only the low 16 bits kept,
                    // so '7' gives 7 and a char below '0' wraps to a value near 65535.
                    int pixelRegion = regionMap[globalPixelIndex] - 48;
                    int regionNumFromPixel = pixelRegion << 16;
                    pixelRegion = regionNumFromPixel >>> 16;
                    if (pixelRegion == region_1.number) {
                        // 区域边缘留空, 内部先画进动画图层
                        if (i != region_1.height - 1 && j != region_1.width - 1 && i != 0 && j != 0) {
                            if (isFullRegionMode) {
                                borderPixels[localIndex] = diyColor;
                            } else {
                                borderPixels[localIndex] = originalPixels[globalPixelIndex];
                            }
                        } else {
                            borderPixels[localIndex] = 0;
                        }
                        // pixels receives the final colour for every pixel of the region, box
                        // edges included, so the closing setPixels leaves the complete fill even
                        // though the animated layer skipped the border.
                        if (isFullRegionMode) {
                            pixels[globalPixelIndex] = diyColor;
                        } else {
                            pixels[globalPixelIndex] = originalPixels[globalPixelIndex];
                        }
                    } else {
                        borderPixels[localIndex] = 0;
                    }
                    j++;
                }
                i++;
            }
            // Translating to the box corner aligns the shader bitmap, which starts at (0,0), with
            // the box and lets the circle centre be given in box-relative coordinates.
            canvas.translate((float) region_1.left, (float) region_1.top);
            Bitmap borderBitmap = Bitmap.createBitmap(borderPixels, region_1.width, region_1.height,
                    Bitmap.Config.ARGB_8888);
            // CLAMP repeats edge pixels outside the bitmap, and every edge pixel of borderPixels
            // is 0, so circles that spill past the box add nothing.
            Shader.TileMode tileMode = Shader.TileMode.CLAMP;
            BitmapShader tempFillShader = new BitmapShader(borderBitmap, tileMode, tileMode);
            fillPaint.setShader(tempFillShader);
            int centerXRel = region_1.tapX - region_1.left;
            int centerYRel = region_1.tapY - region_1.top;
            // Each pass draws a wider circle; the step (t+6)/6 is 1 for t 1 to 5, 2 for 6 to 11
            // and 3 for 12 to 17, so the ripple speeds up. In the example t runs 1, 2, 3, 4, 5, 6,
            // 8, 10, 12, and then 15 passes 13 and stops.
            int t = 1;
            while (t <= numSteps + 1) {
                int step1 = ((t + 6) / 6);
                long beginTime = TimeUtils.getNowMills();
                fillPaint.setColor(-65536);
                canvas.drawCircle((float) centerXRel, (float) centerYRel, (float) (t * radius), fillPaint);
                // Each frame is padded to about 16 ms by sleeping on the worker thread; because
                // onPhotoTap subscribes on Schedulers.single(), a second tap's ripple waits until
                // this one ends.
                long frameTime = TimeUtils.getNowMills() - beginTime;
                if (frameTime < 16) {
                    try {
                        Thread.sleep(16 - frameTime);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                t += step1;
            }
            // A last circle of (numSteps+1)*radius, 13*24 = 312 in the example, reaches past
            // maxDist and covers the whole box even when the loop's steps jumped over the final t.
            canvas.drawCircle((float) centerXRel, (float) centerYRel, (float) ((numSteps + 1) * radius), fillPaint);
            Bitmap fillBitmapLocal = fillBitmap;
            int[] pixelsLocal = pixels;  // 玩家颜色 + 原图颜色
            int viewWidthLocal = viewWidth;
            int viewHeightLocal = viewHeight;
            // Copies the whole working buffer over the bitmap, so the ripple is replaced by the
            // exact colours held in pixels.
            fillBitmapLocal.setPixels(pixelsLocal, 0, viewWidthLocal, 0, 0, viewWidthLocal, viewHeightLocal);
        }
    }

    /**
     * Callback for the end of a guided first-use sequence; setOnGuideNewHandEndListener stores it.
     */
    public interface OnGuideNewHandEndListener {
        void onGuideEnd();
    }

    /**
     * drawFrame casts the stored listener to VectorPaintActivity.LoadEndCallback and reads its
     * outer activity, so only that implementation works here.
     */
    public interface OnLoadEndListener {
        void onLoadEnd(int count);
    }

    /**
     * onLongClick casts the stored callback to VectorPaintActivity.ColorLongClickCallback and
     * passes a 0-based colour group index.
     */
    public interface OnLongClickCallBack {
        void onLongClick(int colorIndex);
    }

    /** A long press on an unfilled region of another colour group (its 0-based index). */
    public interface OnLongClickCallback extends OnLongClickCallBack {
        void onLongClick(int colorIndex);
    }

    public interface OnTapInterceptListener {
    }

    public interface Callback {
    }

    /**
     * brushRadius 35 and scale 1 are the unzoomed values that onScaleChange and resetZoom also
     * produce; minTextSize starts at 999 so the first smaller label from config replaces it.
     */
    public ColoringSurefaceView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        this.regions = new ArrayList<>();
        this.strokePaths = new ArrayList<>();
        this.nextNumber = 0;
        this.brushRadius = 35;
        this.diyColor = -1;
        this.isBlackLineMode = true;
        this.maxTextSize = 0;
        this.minTextSize = 999;
        this.scale = 1.0f;
        this.backgroundColor = Color.parseColor("#F5F6F7");
        this.canTouch = true;
        this.adapterIndexDefault = 0;
        this.diyColorHex = "#ffffff";
        this.filledRegions = new ArrayList<>();
        this.regionInfoMap = new HashMap<>();
        this.colorGroups = new ArrayList<>();
        this.textPaint = new Paint();
        this.regionRect = new RectF();
        this.bitmapPaint = new Paint();
        this.hintRegions = new ArrayList<>();
        this.isHintEnabled = true;
        this.hintCount = 8;
        this.hintDuration = 50.0f;
        this.hintStrokeWidth = 8.0f;
        this.lastScale = -1.0f;
        initPaints(context);
        initPaints(context);
    }

    /**
     * Fills view.regionInfoMap, view.regions, view.colorGroups and the label size range from the
     * image's config.json, and stores a cell count on the saved image record. view.regionStore
     * must be set, because its dao is read. Any exception is printed and ends the load, keeping
     * whatever was added before it.
     */
    public static void loadRegionsFromConfig(ColoringSurefaceView view, ImageInfo imageInfo) {
        Objects.requireNonNull(view);
        try {
            // Config coordinates are full size; in half-size mode each value is halved by integer
            // division, so a width of 301 becomes 150.
            int div = view.isHalfSize ? 2 : 1;
            StringBuilder stringBuilder = new StringBuilder();
            byte[] bytes = FileUtil.decrypt(FileUtil.fileToBytes(imageInfo.getLocalPath() + "/config.json"));
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(bytes)));
            while (true) {
                String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                stringBuilder.append(line);
            }
            String jsonText = stringBuilder.toString();
            JSONObject json = new JSONObject(jsonText);
            int cellCount = json.optInt("cellCount", 0);
            DrawingStore store = view.regionStore;
            String id = imageInfo.id;
            // The record receives the config's cellCount minus one, so a config without cellCount
            // stores -1; nothing is written when no record exists for the image id.
            int lastCell = cellCount - 1;
            ImageEntry record = ((UserImageInfoDaoImpl) store.dao).getUserImageInfoByImgId(id);
            if (record != null) {
                record.cellCount = lastCell;
                ImageEntry[] records = {record};
                ((UserImageInfoDaoImpl) store.dao).updateAll(records);
            }
            JSONObject cells = json.getJSONObject("cells");
            if (cellCount == 0) {
                Iterator<String> cellKeys = cells.keys();
                while (cellKeys.hasNext()) {
                    cellKeys.next();
                }
            }
            Iterator<String> keys = cells.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Each key of "cells" is a region number as text and is reused unchanged as the
                // regionInfoMap key, matching the String.valueOf(number) lookups elsewhere.
                JSONObject cellKey = cells.getJSONObject(key);
                JSONArray topLeft = cellKey.getJSONArray("topLeft");
                CellInfo coloringRegionInfo = new CellInfo();
                coloringRegionInfo.width = cellKey.getInt("width") / div;
                coloringRegionInfo.height = cellKey.getInt("height") / div;
                int fontSize = cellKey.getInt("textSize");
                JSONArray textPos = cellKey.getJSONArray("textPos");
                coloringRegionInfo.left = ((Integer) topLeft.get(0)).intValue() / div;
                coloringRegionInfo.top = ((Integer) topLeft.get(1)).intValue() / div;
                coloringRegionInfo.textX = ((Integer) textPos.get(0)).intValue() / div;
                coloringRegionInfo.textY = ((Integer) textPos.get(1)).intValue() / div;
                int textSize = fontSize / div;
                coloringRegionInfo.textSize = textSize;
                if (textSize > view.maxTextSize) {
                    view.maxTextSize = textSize;
                }
                if (textSize < view.minTextSize) {
                    view.minTextSize = textSize;
                }
                view.regionInfoMap.put(key, coloringRegionInfo);
            }
            // Each colour group lists region numbers; every number becomes one MapRegion object
            // shared by the group's list and view.regions.
            JSONArray colorGroups = json.getJSONArray("colorGroup");
            int groupIndex = 0;
            while (groupIndex < colorGroups.length()) {
                ColorGroup colorGroup_1 = new ColorGroup();
                JSONObject colorGroupNew = colorGroups.getJSONObject(groupIndex);
                colorGroup_1.color = colorGroupNew.getString("color");
                ArrayList<MapRegion> regions_1 = new ArrayList<>();
                JSONArray regions = colorGroupNew.getJSONArray("regions");
                for (int i1 = 0; i1 < regions.length(); i1++) {
                    MapRegion region = new MapRegion();
                    int regionNumber = region.number = regions.getInt(i1);
                    region.imageId = imageInfo.id;
                    regions_1.add(region);
                    view.regions.add(region);
                    String imageId = region.imageId;
                    int number = region.number;
                    if (view.filledRegionManager == null) {
                        view.filledRegionManager = new FinishedStore();
                    }
                    // A region that FinishedStore already holds for this image starts filled: its
                    // cell flag is set and its group's finishedCount goes up, so progress survives
                    // reloading.
                    if (view.filledRegionManager.findByImageIdAndNumber(imageId, number) != null) {
                        view.regionInfoMap.get(String.valueOf(regionNumber)).filled = true;
                        colorGroup_1.finishedCount++;
                    }
                }
                // groupIndex is increased before it is stored, so group numbers are 1-based: the
                // first group in the array is number 1, which is also the label drawn in its
                // regions.
                groupIndex++;
                colorGroup_1.number = groupIndex;
                colorGroup_1.totalCount = regions_1.size();
                colorGroup_1.regions = regions_1;
                view.colorGroups.add(colorGroup_1);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Rebuilds filledRegions from the FinishedStore entries for imageInfo.id. It does nothing when
     * filledRegions is null and swallows any exception, which can leave the list cleared or only
     * partly rebuilt.
     */
    public static void loadFilledRegions(ColoringSurefaceView view) {
        Objects.requireNonNull(view);
        try {
            List<MapRegion> filled = view.filledRegions;
            if (filled != null) {
                filled.clear();
                if (view.filledRegionManager == null) {
                    view.filledRegionManager = new FinishedStore();
                }
                List<MapRegion> saved = view.filledRegionManager.findByImageId(view.imageInfo.id);
                if (saved != null && saved.size() > 0) {
                    // Outside full-region mode, saved entries are swapped for this view's own
                    // MapRegion objects with the same number, so later lookups see the same
                    // instances as colorGroups. Saved numbers with no loaded region are dropped.
                    if (!view.isFullRegionMode) {
                        for (MapRegion savedRegion : saved) {
                            MapRegion region = view.findRegionByNumber(view.regions, savedRegion.number);
                            if (region != null) {
                                view.filledRegions.add(region);
                            }
                        }
                    } else {
                        view.filledRegions.addAll(saved);
                    }
                }
            }
        } catch (Exception e2) {
        }
    }

    /**
     * fillPaint is antialiased and filled so ripple circles have smooth edges; bitmapPaint draws
     * fillBitmap without antialiasing, dithering or filtering, so region edges stay sharp when
     * zoomed.
     */
    public final void initPaints(Context ctx) {
        AppLog.d("ColoringTextureView", "init");
        this.fillPaint = new Paint();
        this.fillPaint.setAntiAlias(true);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.bitmapPaint.setAntiAlias(false);
        this.bitmapPaint.setDither(false);
        this.bitmapPaint.setFilterBitmap(false);
    }

    /**
     * Unlike the other helpers this one does not check photoView, so it needs the zoom helper to
     * be attached.
     */
    public RectF getDisplayRect() {
        return this.photoView.getDisplayRect();
    }

    @Override
    public void onScaleFinished(float x, float y, float scale) {
    }

    public void setOnLoadEndListener(OnLoadEndListener listener) {
        this.loadListener = listener;
    }

    @Override
    public void onRenderError(Exception exception) {
    }

    @Override
    public void onPhotoTap(View view, float x, float y, float ex, float ey) {
        AppLog.d("onPhotoTap", "x:" + x + "  ,y:" + y + " ,gX:" + ex + " gY:" + ey);
        if (this.isLocked) {
            return;
        }
        if ((!this.canTouch)) {
            return;
        }
        // 限制快速点击
        if ((this.lastTapTime <= 0 || TimeUtils.getNowMills() - this.lastTapTime >= 300)) {
            // The 300 ms gate matters only after onLongClick has set lastTapTime; a lastTapTime of
            // 0, the start value and the value left after a fill, lets the tap through at once.
            try {
                // x and y are fractions of the picture, so x = 0.25 on a 1000-pixel-wide image
                // gives rx = 250; Math.round picks the nearest pixel.
                int rx = Math.round(x * ((float) this.viewWidth));
                int ry = Math.round(y * ((float) this.viewHeight));

                AppLog.d("scale-test", rx + "," + ry);

                boolean isValid = false;
                MapRegion hitRegion = null;
                int forecastNo = 0;
                AppLog.d("ColoringTextureView", "viewHeight-" + this.viewHeight + "  ,viewWidth-" + this.viewWidth);
                AppLog.d("ColoringTextureView", "lx-" + rx + "  ,ly-" + ry);

                if (rx >= 0 && ry >= 0 && ry < this.viewHeight && rx < this.viewWidth) {
                    // Row-major index into regionMap; the shift pair keeps only the low 16 bits of
                    // char minus '0', so a valid digit char yields its region number.
                    int noIndex = (this.viewWidth * ry) + rx;
                    forecastNo = (regionMap[noIndex] - '0') << 16;
                    forecastNo >>>= 16;
                    // Non-full-region mode needs an unfilled cell and a matching entry in
                    // hintRegions; full-region mode takes any non-zero code that matches a region
                    // in regions, whether or not it is filled.
                    if (!this.isFullRegionMode) {
                        if (this.regionInfoMap.get(String.valueOf(forecastNo)) != null
                                && !this.regionInfoMap.get(String.valueOf(forecastNo)).filled) {
                            Iterator<MapRegion> it = this.hintRegions.iterator();
                            while (it.hasNext()) {
                                MapRegion hintRegion = it.next();
                                if (hintRegion != null && forecastNo == hintRegion.number) {
                                    hitRegion = hintRegion;
                                    isValid = true;
                                    break;
                                }
                            }
                        }
                    } else if (regionMap[noIndex] - '0' != 0) {
                        for (MapRegion hitRegion2 : this.regions) {
                            if (hitRegion2 != null && forecastNo == hitRegion2.number) {
                                hitRegion = hitRegion2;
                                isValid = true;
                                break;
                            }
                        }
                    }
                }
                // A missed tap scans a square of side 2*brushRadius+1 around the tap, column by
                // column from its left edge, and takes the first qualifying pixel rather than the
                // nearest; at radius 35 that is up to 71*71 = 5041 pixels.
                if (!isValid) {
                    // 点击位置未命中时, 在半径范围内查找可填色区域
                    search:
                    for (int dx = rx - this.brushRadius; dx <= rx + this.brushRadius; dx++) {
                        for (int dy = ry - this.brushRadius; dy <= ry + this.brushRadius; dy++) {
                            if (dx >= 0 && dy >= 0 && dx < this.viewWidth && dy < this.viewHeight) {
                                int pixelIndex = (this.viewWidth * dy) + dx;
                                int forecastNo2 = (regionMap[pixelIndex] - '0') << 16;
                                forecastNo2 >>>= 16;
                                // A null hintRegions ends the whole tap without a fill.
                                if (this.hintRegions == null) {
                                    return;
                                }
                                if (!this.isFullRegionMode) {
                                    for (MapRegion hintRegion2 : this.hintRegions) {
                                        if (hintRegion2 != null && forecastNo2 == hintRegion2.number
                                                && regionInfoMap.get(String.valueOf(forecastNo2)) != null
                                                && !regionInfoMap.get(String.valueOf(forecastNo2)).filled
                                                && dx > 0 && dy > 0 && dy < viewHeight && dx < viewWidth) {
                                            AppLog.d("scale-test", "!isValid " + dx + "-" + dy + "  no-" + forecastNo2 + " viewWihth-" + viewWidth);
                                            hitRegion = hintRegion2;
                                            forecastNo = forecastNo2;
                                            isValid = true;
                                            break search;
                                        }
                                    }
                                } else if (regionMap[pixelIndex] - '0' != 0) {
                                    for (MapRegion hitRegion3 : this.regions) {
                                        if (hitRegion3 != null && forecastNo2 == hitRegion3.number) {
                                            hitRegion = hitRegion3;
                                            forecastNo = forecastNo2;
                                            isValid = true;
                                            break search;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The region is marked filled and its cell stores the tap point before the ripple
                // starts, so in non-full-region mode a second tap on it already fails the unfilled
                // check while the animation runs.
                if (isValid) {
                    CellInfo regionInfo = this.regionInfoMap.get(String.valueOf(forecastNo));
                    AppLog.d("onPhotoTap", "regionx " + regionInfo.left + "  regiony  " + regionInfo.top);
                    if (hitRegion != null) {
                        OnTapInterceptListener clickListener = this.tapInterceptListener;
                        markRegionFilled(hitRegion);
                        CellInfo regionInfo2 = this.regionInfoMap.get(String.valueOf(forecastNo));
                        regionInfo2.filled = true;
                        regionInfo2.tapX = rx;
                        regionInfo2.tapY = ry;
                        regionInfo2.number = forecastNo;
                        AppLog.d("onPhotoTap", "start-tapAnim");
                        this.isTapAnimating = true;
                        MapRegion finalRegion = hitRegion;
                        Object[] objArr = {regionInfo2, finalRegion};
                        // The ripple runs on Schedulers.single() and is bound to activityEvent;
                        // the observer runs on the main thread, clears isTapAnimating on success
                        // or error, and reports the region with ex and ey as they came in.
                        Observable observable = Observable.just(objArr).compose(this.activityEvent).subscribeOn(Schedulers.single());
                        observable.doOnNext(new TapFillConsumer()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object[]>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Object[] o) {
                                AppLog.d("onPhotoTap", "end-tapAnim");
                                isTapAnimating = false;
                                MapRegion region = (MapRegion) o[1];
                                if (regionFillListener != null) {
                                    regionFillListener.onRegionFilled(region, ex, ey);
                                }
                                AppLog.d("onPhotoTap", "end-onRegionFilled");
                            }

                            @Override
                            public void onError(Throwable e) {
                                isTapAnimating = false;
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                        this.lastTapTime = 0;
                    }
                }
            } catch (Exception e2) {
            }
        }
    }

    public List<ColorGroup> getColorInfoList() {
        return this.colorGroups;
    }

    public int getRegionCount() {
        return this.regions.size();
    }

    public void setOnGuideNewHandEndListener(OnGuideNewHandEndListener listener) {
        this.guideEndListener = listener;
    }

    /**
     * Ignored when the zoom helper is not attached yet.
     */
    public void setOnDragListener(PhotoViewAttacher.OnDragListener listener) {
        PhotoViewAttacher attachInfo = this.photoView;
        if (attachInfo != null) {
            attachInfo.setOnDragListener(listener);
        }
    }

    public void setOnTapInterceptListener(OnTapInterceptListener callback) {
        this.tapInterceptListener = callback;
    }

    public void setOnLongClickCallBack(OnLongClickCallBack callback) {
        this.longClickCallback = callback;
    }

    /**
     * Copies the helper's draw matrix into displayMatrix for drawFrame; displayMatrix must already
     * be non-null here.
     */
    @Override
    public void onMatrixChanged(RectF rectf) {
        PhotoViewAttacher attachInfo = this.photoView;
        this.displayMatrix.set(attachInfo.getDrawMatrix());
    }

    /**
     * The zoom reaches three places: the activity's scale listener (cast to VectorPaintActivity),
     * the scale field used for label sizing, and brushRadius. Truncating 35/scale gives 17 at
     * scale 2 and 70 at scale 0.5.
     */
    @Override
    public void onScaleChange(float newScale, float focusX, float focusY) {
        PhotoViewAttacher attachInfo = this.photoView;
        this.displayMatrix = attachInfo.getDrawMatrix();
        float currentScale = attachInfo.getScale();
        if (this.scaleChangeListener != null) {
            ((VectorPaintActivity) this.scaleChangeListener).onScaleChange(currentScale);
        }
        this.scale = this.photoView.getScale();
        AppLog.d("onScaleChanged", this.scale + "");
        this.brushRadius = (int) (35.0f / currentScale);
    }

    @Override
    public int getDefaultWidth() {
        return 0;
    }

    @Override
    public int getDefaultHeight() {
        return 0;
    }

    /**
     * Called for each SVG element as it is drawn. Stroke-style paths, and fill paths whose
     * properties object is non-null, are transformed into image coordinates and kept in
     * strokePaths; other fill paths are transformed and numbered from nextNumber. The path object
     * is transformed in place. Non-Path elements and elements without a paint come back unchanged.
     */
    @Override
    public <T> T onSvgElement(@Nullable String str, @NonNull T t, @Nullable RectF rectF, @Nullable Sharp.Properties dVar, @NonNull Canvas canvas, @Nullable RectF rectF2, @Nullable Paint paint) {
        if (paint != null && (t instanceof Path)) {
            if (paint.getStyle() == Paint.Style.STROKE) {
                PaintedPath path = new PaintedPath();
                // The paint is copied, so the reset in onSvgEnd touches only the saved copy.
                path.paint = new Paint(paint);
                path.path = (Path) t;   // 保存路径
                // pathMatrix is set to the drawer's current top matrix before each transform, then
                // halved for a half-size map (the scale MapLoader gave it). Its value is replaced
                // on every call.
                this.pathMatrix.set(this.svgDrawer.svgHandler.matrixStack.peek());
                if (this.isHalfSize) this.pathMatrix.postScale(0.5f, 0.5f);
                path.path.transform(this.pathMatrix);           // 变换路径
                this.strokePaths.add(path);
                return t;
            }
            MapRegion nu_2 = new MapRegion();       // 区域
            nu_2.regionId = str;
            if (dVar != null) {
                PaintedPath pp_2 = new PaintedPath();  // 保存为路径
                pp_2.paint = new Paint(paint);
                pp_2.path = (Path) t;   // 保存路径
                this.pathMatrix.set(this.svgDrawer.svgHandler.matrixStack.peek());
                if (this.isHalfSize) this.pathMatrix.postScale(0.5f, 0.5f);
                pp_2.path.transform(this.pathMatrix);           // 变换路径
                this.strokePaths.add(pp_2);
                return t;
            }
            nu_2.paint = new Paint(paint);
            nu_2.path = (Path) t;   // 保存路径
            this.pathMatrix.set(this.svgDrawer.svgHandler.matrixStack.peek());
            if (this.isHalfSize) this.pathMatrix.postScale(0.5f, 0.5f);
            nu_2.path.transform(this.pathMatrix);
            nu_2.number = this.nextNumber;
            this.nextNumber++;
        }
        return t;
    }

    /**
     * Resets every saved line paint to Paint defaults (black, fill style, no shader). Outside
     * black-line mode with fillShader set, each line instead samples fillShader with dithering and
     * filtering off, so lines show that bitmap's colours.
     */
    @Override
    public void onSvgEnd(@NonNull Canvas canvas, @Nullable RectF rectF) {
        AppLog.d("ColoringTextureView", "onSvgEnd");
        if (this.strokePaths != null && this.strokePaths.size() > 0) {
            for (PaintedPath path : strokePaths) {
                path.paint.reset();
                if (!this.isBlackLineMode && this.fillShader != null) {
                    path.paint.setDither(false);
                    path.paint.setFilterBitmap(false);
                    path.paint.setShader(this.fillShader);
                    path.hasShader = true;
                }
            }
        }
    }

    /**
     * Draws nothing and returns false until isReady is set and displayMatrix and a live fillBitmap
     * exist. On the first frame that draws while the picture is not finished, the load callback
     * runs once (isEndNotified). It starts the activity's hint timer when the guide is on and the
     * image is not a gray-background type, and posts FirstFrameTask to the UI thread.
     */
    @Override
    public boolean drawFrame(Canvas canvas) {
        if (!this.isReady || this.displayMatrix == null || this.fillBitmap == null || this.fillBitmap.isRecycled()) {
            return false;
        }
        if (!this.isFinished && !this.isEndNotified) {
            this.isEndNotified = true;
            if (this.loadListener != null) {     // 回调户加载完成
                VectorPaintActivity.LoadEndCallback loadEndCallback = (VectorPaintActivity.LoadEndCallback) this.loadListener;
                VectorPaintActivity activity = loadEndCallback.outer;
                if (activity.showPaintGuide && !activity.imageInfo.isGrayBgType()) {
                    loadEndCallback.outer.newPaintView.startHintTimer();
                }
                loadEndCallback.outer.runOnUiThread(new FirstFrameTask(new VectorPaintActivity.FrameHolder(loadEndCallback.outer)));
            }
        }
        // Layers go background, fillBitmap, line paths, then numbers, so the numbers stay readable
        // above the lines.
        canvas.concat(this.displayMatrix);
        canvas.drawColor(this.backgroundColor);
        canvas.drawBitmap(this.fillBitmap, 0.0f, 0.0f, this.bitmapPaint);
        if (!this.skipPaths) {
            drawStrokePaths(canvas);
        }
        if (this.photoView != null) {
            // Labels drop antialiasing while a pinch is in progress, like the line paths.
            this.textPaint.setAntiAlias(!this.photoView.isScaling());
        }
        if (this.colorGroups != null) {
            for (ColorGroup colorGroup : colorGroups) {
                String colorNumber = String.valueOf(colorGroup.number);
                for (MapRegion region : colorGroup.regions) {
                    CellInfo info = regionInfoMap.get(String.valueOf(region.number));
                    if (!info.filled) {
                        // A label shows only when textSize*scale² is above 200: a 50-pixel label
                        // needs a scale above 2, while a 16-pixel one appears at scale 4 (16*16 =
                        // 256).
                        if ((info.textSize * scale * scale) > 200) {
                            float x = info.left + info.textX;
                            float y = info.top + info.textY;
                            // Example: textSize 16 at scale 4 gives 16^0.25 = 2 and scaleDiff 110
                            // - 75 = 35, then scaleValue 0.16 + 0.25 = 0.41 and a size of 14.35.
                            // That is under the cap of 16, so 14.35 is used. The 1/scale term
                            // keeps labels from growing as fast as the canvas zoom.
                            double scaleDiff = 110.0 - (150.0 / Math.pow(info.textSize, 0.25));
                            double scaleValue = (scale * 0.04) + (1 / scale);
                            double textSize = scaleValue * scaleDiff;
                            textPaint.setTextSize(Math.min((float) textSize, info.textSize));
                            regionRect.left = x;
                            regionRect.top = y;
                            regionRect.right = x + info.textSize;
                            regionRect.bottom = y + info.textSize;
                            // This y works out to top + textSize, the bottom of the label square,
                            // and is used as the text baseline; x is the square's horizontal
                            // centre.
                            float centerY = (regionRect.bottom + regionRect.top + info.textSize) / 2.0f;
                            canvas.drawText(colorNumber, regionRect.centerX(), centerY, this.textPaint);
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Paths whose paint is missing get a default Paint, so drawing never meets a null paint.
     * Antialiasing is recomputed every frame from the pinch state.
     */
    public final void drawStrokePaths(Canvas canvas) {
        if (this.strokePaths != null && this.strokePaths.size() > 0) {
            for (PaintedPath path : strokePaths) {
                if (path.paint == null) {
                    path.paint = new Paint();
                }
                if (this.photoView != null) {
                    boolean angleLess = this.photoView.isScaling();
                    // Anti-aliasing is turned off while the zoom helper's isScaling() is true, and outside
                    // black-line mode.
                    path.paint.setAntiAlias(!angleLess && this.isBlackLineMode);
                }
                canvas.drawPath(path.path, path.paint);
            }
        }
    }

    /**
     * Acts only in non-full-region mode on an unfilled cell under the press. It finds the cell's
     * colour group, and if that group is not the current adapterIndex it stamps lastTapTime, so
     * the tap that follows within 300 ms is dropped, and passes the group to the callback. Returns
     * false on every path, including on any swallowed exception.
     */
    @Override
    public boolean onLongClick(View view, float x, float y) {
        try {
            AppLog.d("ColoringTextureView", "onLongClick   x-" + x + "  ,y-" + y);
            AppLog.d("ColoringTextureView", "onLongClick   adapterIndex-" + this.adapterIndex);
            int lx = Math.round(x * ((float) this.viewWidth));
            int ly = Math.round(y * ((float) this.viewHeight));
            if (lx >= 0 && ly >= 0 && ly < this.viewHeight && lx < this.viewWidth) {
                int no = (regionMap[(this.viewWidth * ly) + lx] - '0') << 16;
                no >>>= 16;
                if (!this.isFullRegionMode && this.regionInfoMap.get(String.valueOf(no)) != null
                        && !this.regionInfoMap.get(String.valueOf(no)).filled) {
                    for (ColorGroup color : this.colorGroups) {
                        Iterator<MapRegion> it2 = color.regions.iterator();
                        while (it2.hasNext()) {
                            if (it2.next().number == no) {
                                // Group numbers are 1-based, so subtracting 1 makes them
                                // comparable with the 0-based adapterIndex.
                                int groupIndex = color.number - 1;
                                if (this.adapterIndex != groupIndex) {
                                    this.lastTapTime = TimeUtils.getNowMills();
                                    OnLongClickCallBack callback = this.longClickCallback;
                                    if (callback != null) {
                                        ((VectorPaintActivity.ColorLongClickCallback) callback).onLongClick(groupIndex);
                                        return false;
                                    }
                                }
                                return false;
                            }
                        }
                    }
                }
            }
        } catch (Exception e2) {
        }
        return false;
    }

    public void setActivityEvent(LifecycleTransformer activityEvent) {
        this.activityEvent = activityEvent;
    }

    /**
     * Records one filled region and announces it; regionSubject must be non-null before the first
     * call.
     */
    public void markRegionFilled(MapRegion item) {
        if (item == null || this.filledRegions == null) {
            return;
        }
        // This test runs before the add, so it becomes true only when filledRegions already
        // matched regions in size on entry; the call that adds the last region leaves it
        // unchanged.
        if (this.regions != null && this.filledRegions.size() == this.regions.size()) {
            this.isAllFilled = true;
        }
        // The colour is stored even for a repeat, and regionSubject and the progress callback are
        // told on every call, repeats included; the list itself only grows for a new number.
        item.color = this.diyColorHex;
        if (findRegionByNumber(this.filledRegions, item.number) == null) {
            this.filledRegions.add(item);
        }
        this.regionSubject.onNext(item);
        if (this.colorProgressCallback != null) {
            this.colorProgressCallback.onProgressChanged(this.filledRegions.size());
        }
    }

    /**
     * Linear scan returning the first entry with the number; returns null for a null or empty
     * list, for no match, or if the scan throws.
     */
    public final MapRegion findRegionByNumber(List<MapRegion> list, int number) {
        try {
            if (list == null || list.size() <= 0) {
                return null;
            }
            int size = list.size();
            int i = 0;
            while (true) {
                if (i >= size) {
                    break;
                }
                MapRegion region = list.get(i);
                if (region != null && region.number == number) {
                    return region;
                }
                i++;
            }
            return null;
        } catch (Exception e2) {
            e2.printStackTrace();
            return null;
        }
    }

    /**
     * Also turns zooming on or off with the same flag, so a locked view neither fills nor pans.
     */
    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
        if (this.photoView != null) {
            this.photoView.setZoomable(canTouch);
            this.photoView.update();
        }
    }

    /**
     * Emits 1 to 510, one every 2 ms from time 0, about a second in all; onBackpressureLatest
     * keeps only the newest tick if AlphaConsumer falls behind, and AlphaStartTask runs once after
     * the last. Nothing starts when fillBitmap or pixels is missing or isStarted is true.
     */
    public void startHintTimer() {
        if (this.fillBitmap != null && this.pixels != null && !this.isStarted) {
            long total = 510;
            Flowable interval = Flowable.intervalRange(1L, total, 0L, 2L, TimeUnit.MILLISECONDS);
            Flowable dropped = interval.onBackpressureLatest();
            this.hintLoopDisposable = dropped.doOnNext(new AlphaConsumer(this)).doOnComplete(new AlphaStartTask(this)).subscribe();
        }
    }

    /**
     * colorIndex is 0-based; the target is the group's first region missing from filledRegions.
     * Full-region mode ignores colorIndex and takes the first region of regions that has no match
     * in filledRegions. Returns false when there is no target or the index is out of range.
     */
    public boolean showRegion(int colorIndex, boolean isImmediate, float duration) {
        MapRegion targetRegion = null;
        if (!this.isFullRegionMode) {
            if (this.filledRegions == null || colorIndex < 0 || this.colorGroups == null || colorIndex >= this.colorGroups.size()) {
                return false;
            }
            ColorGroup colorInfo = this.colorGroups.get(colorIndex);
            if (colorInfo != null && colorInfo.regions != null) {
                Iterator<MapRegion> it = colorInfo.regions.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    MapRegion nextRegion = it.next();
                    if (findRegionByNumber(this.filledRegions, nextRegion.number) == null) {
                        targetRegion = nextRegion;
                        break;
                    }
                }
            }
        } else {
            Iterator<MapRegion> it2 = this.regions.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    break;
                }
                MapRegion nextRegion2 = it2.next();
                boolean isFound = true;
                Iterator<MapRegion> it3 = this.filledRegions.iterator();
                while (true) {
                    if (!it3.hasNext()) {
                        break;
                    } else if (it3.next().number == nextRegion2.number) {
                        isFound = false;
                        break;
                    }
                }
                if (isFound) {
                    targetRegion = nextRegion2;
                    break;
                }
            }
        }
        if (targetRegion == null) {
            return false;
        }
        float halfWidth = (float) (getWidth() / 2);
        float halfHeight = (float) (getHeight() / 2);
        if (this.photoView != null) {
            RectF displayRect = this.photoView.getDisplayRect();
            float displayWidth = displayRect.right - displayRect.left;
            float displayHeight = displayRect.bottom - displayRect.top;
            CellInfo regionInfo = this.regionInfoMap.get(String.valueOf(targetRegion.number));
            RectF regionRect = new RectF((float) (regionInfo.left + regionInfo.textX), (float) (regionInfo.top + regionInfo.textY), (float) (regionInfo.left + regionInfo.textX + (regionInfo.textSize / 2)), (float) (regionInfo.top + regionInfo.textY + (regionInfo.textSize / 2)));
            // Screen offset of the label centre from the view centre. Example: viewWidth 1000,
            // display rect left -200 and width 2000, label centre x 600 gives 600/1000*2000 - 200
            // = 1000, and with a half width of 540, diffX = 460.
            float diffX = (((regionRect.centerX() / ((float) this.viewWidth)) * displayWidth) + displayRect.left) - halfWidth;
            float diffY = (((regionRect.centerY() / ((float) this.viewHeight)) * displayHeight) + displayRect.top) - halfHeight;
            AppLog.d("showRegion", "offset   " + diffX + "-" + diffY);
            // A duration of zero or less falls back to 50.
            if (duration <= 0.0f) {
                this.hintDuration = 50.0f;
            } else {
                this.hintDuration = duration;
            }
            // isRegionShowing blocks a second zoom while one is marked as running; the chosen
            // observer gets a tick every 5 ms on computation threads, with ZoomToRegionObserver
            // for immediate moves and PaintStepObserver otherwise.
            if (!this.isRegionShowing) {
                this.isRegionShowing = true;
                if (isImmediate) {
                    Observable.interval(0L, 5, TimeUnit.MILLISECONDS, Schedulers.computation()).compose(this.activityEvent).subscribeOn(Schedulers.computation()).subscribe(new ZoomToRegionObserver(this, isImmediate, regionInfo, halfWidth, halfHeight));
                } else {
                    this.hintDuration = duration;
                    Observable.interval(0L, 5, TimeUnit.MILLISECONDS, Schedulers.computation()).compose(this.activityEvent).subscribeOn(Schedulers.computation()).subscribe(new PaintStepObserver(this, isImmediate, regionInfo, halfWidth, halfHeight));
                }
            }
        }
        // True once a target exists, even when no zoom helper was attached and nothing moved.
        return true;
    }

    public void setRegionFillListener(ColoringTextureView.OnRegionFillListener listener) {
        this.regionFillListener = listener;
    }

    public void setColorProgressCallback(ColorProgressCallback callback) {
        this.colorProgressCallback = callback;
    }

    /**
     * The index is stored before the lock check, so a locked view still remembers the new group.
     * Each hint region then goes through HintResetMapper, and HintDisplayObserver receives the
     * results on the main thread; nothing runs when hintRegions or pixels is null.
     */
    public void setCurrentColor(int colorIndex) {
        this.adapterIndex = colorIndex;
        if (this.isLocked) {
            AppLog.d("ColoringTextureView", "setCurrentColor-return");
            return;
        }
        AppLog.d("ColoringTextureView", "hintStart");
        if (this.hintRegions == null || this.pixels == null) {
            AppLog.d("ColoringTextureView", "removeHint-return");
            return;
        }
        AppLog.d("ColoringTextureView", "removeHint start");
        Observable.fromIterable(this.hintRegions).compose(this.activityEvent).flatMap(new HintResetMapper(this)).observeOn(AndroidSchedulers.mainThread()).subscribe(new HintDisplayObserver(this, true));
    }

    /**
     * A null item throws NullPointerException before anything is subscribed. RegionFillConsumer
     * runs on a computation thread and PaintResultObserver gets the result on the main thread.
     */
    public void fillRegionAsync(MapRegion item) {
        Objects.requireNonNull(item, "The item is null");
        Observable observable = Observable.just(item).compose(this.activityEvent);
        observable.doOnNext(new RegionFillConsumer(this, item)).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new PaintResultObserver(this, false));
    }

    public void resetZoom() {
        this.scale = 1.0f;
        // These are the values onScaleChange() produces at scale 1: a radius of 35/1.
        this.brushRadius = 35;
        if (this.photoView != null) {
            this.photoView.update();
        }
    }

    public float getViewWidth() {
        return (float) this.viewWidth;
    }

    public float getViewHeight() {
        return (float) this.viewHeight;
    }

    /**
     * Returns 1 when no zoom helper is attached.
     */
    public float getScale() {
        if (this.photoView != null) {
            return this.photoView.getScale();
        }
        return 1.0f;
    }

    /**
     * Color.parseColor throws IllegalArgumentException for an unknown format; diyColorHex is
     * assigned first, so it would then hold the new string while diyColor keeps the old value.
     */
    public void setDiyColor(String hex) {
        this.diyColorHex = hex;
        this.diyColor = Color.parseColor(this.diyColorHex);
    }

    /**
     * Read when onSvgEnd sets up the line paints and again by drawStrokePaths each frame; only a
     * value set before parsing changes whether lines get fillShader.
     */
    public void setBlackLineMode(boolean enabled) {
        this.isBlackLineMode = enabled;
    }

    public void setOnScaleChangeListener(ScaleChangeListener listener) {
        this.scaleChangeListener = listener;
    }

    @Override
    public void onSvgStart(@NonNull Canvas canvas, @Nullable RectF rectF) {
    }

    @Override
    public <T> void onSvgElementDrawn(@Nullable String str, @NonNull T t, @NonNull Canvas canvas, @Nullable Paint paint) {
    }

}
