/*
 * Shows a finished or partly coloured puzzle picture on a TextureView, drawn by a background
 * thread that loops until released. loadImage decrypts and decodes the picture's map image, config
 * JSON, finished image and SVG on a computation thread and reduces them by a sample rate tied to
 * the screen width. It then attaches a PhotoViewAttacher on the main thread and starts the render
 * thread. paintRegion copies one region's pixels, from the finished image or as a flat DIY colour,
 * into a white coloring bitmap that the render loop draws each frame with the SVG paths on top.
 * The render loop and recycleResources both lock on the view, so bitmaps and pixel arrays are
 * cleared only between frames, and setActivityEvent must be called before loadImage or paintRegion
 * because both chains are composed with that transformer.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.paint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pixplicity.sharp.OnSvgElementListener;

import com.base.lib.api.bean.ImageInfo;
import com.base.lib.utils.AppLog;
import com.base.lib.utils.FileUtil;
import com.base.lib.utils.SpUtil;

import uk.co.senab.photoview.OnGestureListener;
import uk.co.senab.photoview.PhotoViewAttacher;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import app.billing.paint.CellInfo;
import app.repository.FinishedStore;
import app.data.model.ColorGroup;
import app.data.model.MapRegion;
import app.data.model.PaintedPath;
import app.coloring.rx.ColorProgressCallback;
import app.coloring.rx.ScaleChangeListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import com.trello.rxlifecycle3.LifecycleTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import com.pixplicity.sharp.Sharp;
import com.pixplicity.sharp.ByteArraySharp;

/**
 * Acts as its own surface listener, SVG element listener, PhotoViewAttacher tap, gesture, matrix
 * and scale listener, and as the Runnable for the render thread; of these callbacks, only the SVG
 * element, matrix and scale ones feed state that the renderer reads.
 */
public class ColoringFinishView extends TextureView implements TextureView.SurfaceTextureListener, OnSvgElementListener,
        PhotoViewAttacher.OnPhotoTapListener, PhotoViewAttacher.OnMatrixChangedListener, Runnable,//
        PhotoViewAttacher.OnScaleChangeListener, OnGestureListener
{

    /**
     * Transformer applied to both the load chain and the paint chain, so it must be set before
     * either runs.
     */
    public LifecycleTransformer activityEvent;
    /**
     * Matrix from the attacher that the render loop concatenates onto each canvas; it stays null
     * until loading ends on the main thread, which keeps the loop from drawing.
     */
    public Matrix displayMatrix;
    /**
     * Scales SVG paths by 1/sampleRate so they share the reduced map's coordinates.
     */
    public Matrix mapMatrix;
    /**
     * Size of the map after division by sampleRate; every pixel array and the coloring bitmap use
     * mapWidth as their row stride.
     */
    public int mapWidth;
    public int mapHeight;
    /**
     * One char per reduced map pixel, holding the map pixel value plus 48; paintRegion reads it to
     * tell which pixels belong to a region.
     */
    public char[] regionMap;
    /**
     * Handle of the load chain, disposed in recycleResources.
     */
    public Disposable subscription;
    /**
     * Handle of the latest paintRegion chain; each call overwrites it.
     */
    public Disposable renderSubscription;
    /**
     * White RGB_565 bitmap that gains colour as regions are painted and is drawn under the paths
     * each frame.
     */
    public Bitmap coloringBitmap;
    /**
     * Reduced finished picture, kept only when lineMode is off as the source of finishedShader.
     */
    public Bitmap finishedBitmap;
    /**
     * Set by recycleResources to end the render loop at its next check, and reset by loadImage.
     */
    public boolean released;
    public int screenWidth;
    /**
     * Pixels of the reduced finished image, copied into coloredPixels outside DIY mode.
     */
    public int[] originalPixels;
    /**
     * Working pixel array behind coloringBitmap; it starts all white.
     */
    public int[] coloredPixels;
    public ImageInfo imageInfo;
    public List<PaintedPath> paintedPaths = new ArrayList<>();
    public Paint fillPaint;
    /**
     * Cell box and label data per region, keyed by the region number as a string, with every value
     * already divided by sampleRate.
     */
    public Map<String, CellInfo> cellInfoMap = new HashMap<>();
    /**
     * Set by loadImage and cleared only by recycleResources, so the view loads once per recycle.
     */
    public boolean loading;
    /**
     * When true, the render loop keeps running but skips drawing; it is cleared when loading ends.
     */
    public boolean renderPaused;
    public OnLoadEndListener loadEndListener;
    public PhotoViewAttacher controller;
    /**
     * Shader over finishedBitmap that fills the SVG paths when lineMode is off.
     */
    public BitmapShader finishedShader;
    /**
     * Numbers filled SVG shapes that come without fill properties, in parse order.
     */
    public int regionCount = 0;
    public boolean sampled;//地图数据采过样

    /**
     * Every region listed in the config's colour groups, in group order and then list order;
     * reportFinishedStep looks stored numbers up here.
     */
    public List<MapRegion> regions = new ArrayList<>();
    public boolean lineMode = true;//描边模式

    /**
     * Created lazily on the first lookup of stored finished regions.
     */
    public FinishedStore finishedStore;

    // 已完成的区域
    public List<MapRegion> finishedRegions = new ArrayList<>();
    /**
     * Set for DIY images; paintRegion then fills with the region's own colour instead of the
     * finished image.
     */
    public boolean diyMode;

    /**
     * Groups from the config, numbered from 1, each holding its regions and a finished count.
     */
    public List<ColorGroup> colorGroups = new ArrayList<>();

    public List<MapRegion> pendingRegions = new ArrayList<>();


    /**
     * Only prepares paint and listeners; nothing is drawn until loadImage finishes.
     */
    public ColoringFinishView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initView(context);
        initView(context);
    }

    /**
     * Reads the display width, which later sets the map sample rate, then makes the view
     * non-opaque with a hardware layer, builds an anti-aliased fill paint and registers the view
     * as its own surface listener.
     */
    public final void initView(Context context) {
        AppLog.d("ColoringFinishView", "init");
        screenWidth = ((WindowManager) context.getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        setOpaque(false);
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        setSurfaceTextureListener(this);
    }

    /**
     * Replaces every per-image collection, then decodes on a computation thread and finishes on
     * the main thread; while loading is set, further calls return at once.
     */
    public void loadImage(ImageInfo item) {
        if (loading) return;

        paintedPaths = new ArrayList<>();
        cellInfoMap = new HashMap<>();
        colorGroups = new ArrayList<>();
        finishedRegions = new ArrayList<>();
        pendingRegions = new ArrayList<>();
        regions = new ArrayList<>();

        released = false;
        loading = true;

        imageInfo = item;
        Objects.requireNonNull(item, "The item is null");

        // All decoding runs inside doOnNext on the computation scheduler; the observeOn below
        // moves only the subscriber to the main thread.
        Observable.just(item).compose(activityEvent)
                .subscribeOn(Schedulers.computation())
                .doOnNext(new Consumer() {
                    @Override
                    public void accept(Object obj) throws Exception {
                        mapMatrix = new Matrix();
                        // The map, config, finished image and SVG are all read from the item's
                        // local folder and passed through FileUtil.decrypt before use.
                        byte[] mapBytes = FileUtil.decrypt(FileUtil.fileToBytes(item.getLocalPath() + "/map.webp"));
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inMutable = true;
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        // DIY images always use line mode; other images take the stored
                        // preference, which defaults to line mode.
                        if (item.isDiyById()) {
                            diyMode = true;
                            lineMode = true;
                        } else
                            lineMode = SpUtil.getInstance().getBoolean("key_line_mode", true);
                        // The map is decoded at full size so its pixels can be sampled by hand
                        // below; inSampleSize is set only after this decode.
                        Bitmap bitmap = BitmapFactory.decodeByteArray(mapBytes, 0, mapBytes.length, options);
                        float mapH = (float) bitmap.getHeight();
                        float mapW = (float) bitmap.getWidth();
                        mapWidth = (int) mapW;
                        mapHeight = (int) mapH;
                        int[] mapPixels = new int[mapWidth * mapHeight];
                        bitmap.getPixels(mapPixels, 0, mapWidth, 0, 0, mapWidth, mapHeight);
                        int[] regionIndex = mapPixels;
                        sampled = true;
                        // Example: a map 2000 pixels wide on a 1080-pixel screen gives
                        // 2000/1080/0.8 ≈ 2.31, which casts to 2, so the map and all coordinates
                        // are halved; narrower maps give 1 and keep full size.
                        int sampleRate = Math.max(1, (int) (mapW / ((float) screenWidth) / 0.8f));
                        AppLog.d("initColoringView", "" + sampleRate);
                        float sc = 1.0f / ((float) sampleRate);
                        mapMatrix.postScale(sc, sc);
                        if (sampled) {
                            // 新的采样率以新的decode参数为准
                            mapWidth /= sampleRate;
                            mapHeight /= sampleRate;
                            // The finished image decode below reuses these options, so it is
                            // decoded with the same sample size.
                            options.inSampleSize = sampleRate;
                        }
                        try {
                            StringBuilder builder = new StringBuilder();
                            byte[] configBytes = FileUtil.decrypt(FileUtil.fileToBytes(item.getLocalPath() + "/config" +
                                    ".json"));
                            // The config is read line by line and joined without line breaks
                            // before JSON parsing.
                            BufferedReader in = new BufferedReader(new InputStreamReader(new ByteArrayInputStream
                                    (configBytes)));

                            String str;
                            while ((str = in.readLine()) != null) {
                                builder.append(str);
                            }
                            String configStr = builder.toString();
                            JSONObject json = new JSONObject(configStr);
                            // Each cell key is a region number; its box, label position and text
                            // size are divided by sampleRate with integer division, so a width of
                            // 101 at sampleRate 2 becomes 50.
                            JSONObject cellsJson = json.getJSONObject("cells");
                            Iterator<String> iterator = cellsJson.keys();
                            while (iterator.hasNext()) {
                                String key = iterator.next();

                                JSONObject cellJson = cellsJson.getJSONObject(key);
                                JSONArray topLeft = cellJson.getJSONArray("topLeft");

                                CellInfo cellInfo = new CellInfo();
                                cellInfo.width = cellJson.getInt("width") / sampleRate;
                                cellInfo.height = cellJson.getInt("height") / sampleRate;
                                int textSize = cellJson.getInt("textSize");

                                JSONArray textPos = cellJson.getJSONArray("textPos");
                                cellInfo.left = ((Integer) topLeft.get(0)).intValue() / sampleRate;
                                cellInfo.top = ((Integer) topLeft.get(1)).intValue() / sampleRate;
                                cellInfo.textX = ((Integer) textPos.get(0)).intValue() / sampleRate;
                                cellInfo.textY = ((Integer) textPos.get(1)).intValue() / sampleRate;
                                cellInfo.textSize = textSize / sampleRate;
                                cellInfoMap.put(key, cellInfo);
                            }
                            // Groups are numbered from 1 in array order, and each region also goes
                            // into the flat regions list.
                            JSONArray colorGroupArray = json.getJSONArray("colorGroup");

                            for (int i = 0; i < colorGroupArray.length(); i++) {
                                ColorGroup info = new ColorGroup();
                                JSONObject infoJSON = colorGroupArray.getJSONObject(i);
                                info.color = infoJSON.getString("color");
                                ArrayList<MapRegion> groupRegions = new ArrayList<>();
                                JSONArray cells = infoJSON.getJSONArray("regions");
                                for (int k = 0; k < cells.length(); k++) {
                                    MapRegion cellInfos = new MapRegion();
                                    cellInfos.number = cells.getInt(k);
                                    cellInfos.imageId = item.id;

                                    groupRegions.add(cellInfos);

                                    regions.add(cellInfos);
                                    String imageId = cellInfos.imageId;
                                    int number = cellInfos.number;

                                    finishedStore = finishedStore == null ? new FinishedStore() : finishedStore;
                                    // A region already stored as finished for this image marks its
                                    // cell finished and counts towards its group; a region with no
                                    // cell in cellInfoMap throws here, and the catch below prints
                                    // the trace and ends parsing early.
                                    if (finishedStore.findByImageIdAndNumber(imageId, number) != null) {
                                        cellInfoMap.get(String.valueOf(cells.getInt(k))).finished = true;
                                        info.finishedCount++;
                                    }
                                }
                                info.number = i + 1;
                                info.totalCount = groupRegions.size();
                                info.regions = groupRegions;
                                colorGroups.add(info);
                            }
                        } catch (Exception e) {
                            // A parse failure is only printed, and loading goes on with the cells
                            // and groups read so far.
                            e.printStackTrace();
                        }

                        // regionMap is sized to the reduced map, one entry for each output pixel.
                        regionMap = new char[mapWidth * mapHeight];

                        for (int index = 0; index < regionMap.length; ++index) {
                            // Each cell of regionMap takes the map pixel at the top-left corner of
                            // its sampleRate by sampleRate block, so with sampleRate 2, a source
                            // width of 1000 and a reduced width of 500, index 501 (x 1, y 1) reads
                            // source pixel 1*2 + 1*2*1000 = 2002. The pixel value is stored with 48 added, and
                            // paintRegion subtracts the same 48 before comparing.
                            regionMap[index] = (char) ((char) (regionIndex[(index % mapWidth) *
                                    sampleRate + ((index / mapWidth) * sampleRate * (int) mapW)] +
                                    48));
                        }

                        // 加载完成图
                        byte[] finishedBytes = FileUtil.decrypt(FileUtil.fileToBytes(item.getLocalPath() + "/finished" +
                                ".webp"));
                        // The finished image is decoded as RGB_565, without alpha, at the sample
                        // size set above.
                        options.inPreferredConfig = Bitmap.Config.RGB_565;
                        finishedBitmap = BitmapFactory.decodeByteArray(finishedBytes, 0, finishedBytes.length,
                                options);

                        originalPixels = new int[mapWidth * mapHeight];
                        // originalPixels holds what paintRegion copies into a region when it
                        // reveals that region.
                        finishedBitmap.getPixels(originalPixels, 0, mapWidth, 0, 0, mapWidth, mapHeight);

                        // Outside line mode, the finished image fills the SVG paths through a
                        // clamped shader; in line mode the bitmap is recycled at once and only its
                        // pixel copy is kept.
                        if (!lineMode)
                            finishedShader = new BitmapShader(finishedBitmap, Shader.TileMode.CLAMP, Shader.TileMode
                                    .CLAMP);
                        else {
                            finishedBitmap.recycle();
                            finishedBitmap = null;
                        }

                        // The coloring bitmap starts all white and gains colour only through
                        // paintRegion.
                        coloringBitmap = Bitmap.createBitmap(mapWidth, mapHeight, Bitmap.Config.RGB_565);
                        coloredPixels = new int[mapWidth * mapHeight];
                        Arrays.fill(coloredPixels, 0, coloredPixels.length, Color.WHITE);
                        coloringBitmap.setPixels(coloredPixels, 0, mapWidth, 0, 0, mapWidth, mapHeight);

                        byte[] svgBytes = FileUtil.decrypt(FileUtil.fileToBytes(item.getLocalPath() + "/paint.svg"));
                        Sharp svg = new ByteArraySharp(1, svgBytes);
                        // This view receives the parsed SVG shapes through onSvgElement(), which adds them to
                        // paintedPaths scaled by mapMatrix.
                        svg.setOnElementListener(ColoringFinishView.this);
                        // getSharpPicture drives the parse, which fires onSvgElement for the
                        // shapes on this computation thread.
                        svg.getSharpPicture();

                        // Runs after the config parse because non-DIY lookups search the regions
                        // list filled above.
                        reportFinishedStep();
                    }
                })
                // 切到主线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so recycleResources can dispose the load.
                        subscription = d;
                    }

                    @Override
                    public void onNext(Object o) {
                        // Runs on the main thread once decoding is done; the attacher is sized to
                        // the reduced map, so its draw matrix maps map coordinates to the view.
                        displayMatrix = new Matrix();
                        controller = new PhotoViewAttacher(ColoringFinishView.this, mapWidth, mapHeight, true);
                        controller.setDisplayMatrix(displayMatrix);
                        controller.setMaximumScale(4.0F);
                        controller.setOnPhotoTapListener(ColoringFinishView.this);
                        controller.setOnMatrixChangeListener(ColoringFinishView.this);
                        controller.setOnGestureListener(ColoringFinishView.this);
                        controller.setOnScaleChangeListener(ColoringFinishView.this);
                        controller.setDisplayMatrix(displayMatrix);
                        controller.update();
                        // Zooming starts disabled, and setCanTouch(true) turns it on.
                        setCanTouch(false);
                        renderPaused = false;
                        // The render thread starts only here, after displayMatrix and
                        // coloringBitmap both exist; each completed load starts a new thread.
                        new Thread(ColoringFinishView.this).start();
                        if (loadEndListener != null) {
                            // Reports the number of regions read from the config.
                            loadEndListener.onRegionsLoaded(regions.size(), false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Load errors are only logged; loading stays set, so loadImage ignores
                        // further calls until recycleResources runs.
                        AppLog.d("ColoringFinishView", " ----------- " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void onMatrixChanged(RectF rectF) {
        // Copies the attacher's draw matrix into displayMatrix, which the render thread
        // concatenates each frame.
        displayMatrix.set(controller.getDrawMatrix());
    }

    @Override
    public void onScaleFinished(float f, float f2, float f3) {
    }

    @Override
    public void onScaleChange(float f, float f2, float f3) {
        // Here displayMatrix is replaced by the attacher's own draw matrix object rather than
        // filled with a copy.
        displayMatrix = controller.getDrawMatrix();
    }

    @Override
    public boolean onLongClick(View view, float x, float y) {
        // Returns true for every long press.
        return true;
    }

    @Override
    public void onPhotoTap(View view, float x, float y, float distanceX, float distanceY) {

    }

    @Override
    public <T> void onSvgElementDrawn(@Nullable String regionId, @NonNull T shape, @NonNull Canvas canvas, @Nullable Paint paint) {

    }

    /**
     * Stroke shapes, and fill shapes that come with fill properties, are scaled into map
     * coordinates and added to paintedPaths for drawing. Fill shapes without properties get a
     * MapRegion numbered from regionCount, which then grows by one. Shapes that are not Paths, or
     * that have a null paint, come back untouched.
     */
    @Override
    public <T> T onSvgElement(@Nullable String id, @NonNull T shape, @Nullable RectF rect, @Nullable Sharp.Properties fillInfo, @NonNull Canvas canvas, @Nullable RectF boundingBox, @Nullable Paint paint) {
        if (paint != null && shape instanceof Path) {
            PaintedPath paintableRegion;
            Paint.Style style = paint.getStyle();
            if (style == Paint.Style.STROKE) {
                paintableRegion = new PaintedPath();
                paintableRegion.paint = new Paint(paint);
                paintableRegion.path = (Path) shape;
                // transform changes the parser's own Path in place, so the shape returned to the
                // parser is the scaled one.
                paintableRegion.path.transform(mapMatrix);
                paintedPaths.add(paintableRegion);
            } else {
                MapRegion region = new MapRegion();
                region.regionId = id;
                if (fillInfo != null) {
                    paintableRegion = new PaintedPath();
                    paintableRegion.paint = new Paint(paint);
                    paintableRegion.path = (Path) shape;
                    paintableRegion.path.transform(mapMatrix);
                    paintedPaths.add(paintableRegion);
                    return shape;
                } else {
                    region.paint = new Paint(paint);
                    region.path = (Path) shape;
                    region.path.transform(mapMatrix);
                    region.number = this.regionCount;
                    ++regionCount;
                }
            }
        }
        return shape;
    }

    /**
     * 画路径
     */
    public final void drawPaths(Canvas canvas) {
        // Runs on the render thread under the lock each frame; reset wipes whatever was copied
        // from the SVG paint, so each path is drawn with default paint settings plus the
        // anti-alias flag and shader set here.
        if (paintedPaths != null && paintedPaths.size() > 0) {
            for (PaintedPath regionPath : paintedPaths) {

                if (regionPath.paint == null) {
                    regionPath.paint = new Paint();
                }
                regionPath.paint.reset();
                if (controller != null) {
                    // Anti-aliasing is turned off whenever controller.isScaling() returns true.
                    boolean antiAlias = !controller.isScaling();
                    regionPath.paint.setAntiAlias(antiAlias);
                }
                // The shader samples finishedBitmap in the same reduced coordinates the paths were
                // scaled into, so each path shows the finished picture beneath it.
                if (!lineMode && finishedShader != null) {
                    regionPath.paint.setFilterBitmap(false);
                    regionPath.paint.setShader(finishedShader);
                } else
                    regionPath.paint.setShader(null);

                canvas.drawPath(regionPath.path, regionPath.paint);
            }
        }
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
        // Returning true lets the SurfaceTexture be released when it is destroyed.
        return true;
    }

    @Override
    public void onSvgEnd(@NonNull Canvas canvas, @Nullable RectF boundingBox) {
        AppLog.d("ColoringFinishView", "onSvgEnd");
    }

    @Override
    public void onSvgStart(@NonNull Canvas canvas, @Nullable RectF originalBoundingBox) {

    }

    /**
     * Returns the live list, which recycleResources empties and then sets to null.
     */
    public List<ColorGroup> getColorInfoList() {
        return colorGroups;
    }

    /**
     * Counts regions from the config; once recycleResources has nulled the list, this call throws.
     */
    public int getRegionCount() {
        return regions.size();
    }

    /**
     * Reveals one region on a computation thread. For each pixel in the region's cell box whose
     * regionMap entry matches the region number, it writes the finished pixel, or in DIY mode the
     * item's parsed colour, into coloredPixels. It then pushes the whole array into coloringBitmap
     * for the render loop to show.
     */
    public void paintRegion(MapRegion item) {
        Objects.requireNonNull(item, "The item is null");
        // There is no observeOn, so onNext runs on the computation thread while the render thread
        // may be drawing the same bitmap.
        Observable.just(item).compose(activityEvent)
                .subscribeOn(Schedulers.computation())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Each call replaces the handle, so recycleResources disposes only the
                        // latest paint chain.
                        renderSubscription = d;
                    }

                    @Override
                    public void onNext(Object o) {
                        MapRegion region = (MapRegion) o;
                        try {
                            // 求目标颜色
                            int targetColor = 0;
                            // Outside DIY mode, targetColor stays 0 and is never written.
                            if (diyMode)
                                targetColor = Color.parseColor(item.color);

                            // A number with no cell gives null here; the catch below then prints
                            // the exception and nothing is painted.
                            CellInfo cellInfo = cellInfoMap.get(String.valueOf(region.number));

                            cellInfo.finished = true;
                            // 扫描上色
                            for (int y = 0; y < cellInfo.height; y++) {
                                for (int x = 0; x < cellInfo.width; x++) {
                                    // Example: for a cell at left 10 and top 20 on a map 500 wide,
                                    // x 2 and y 1 give index 500*21 + 12 = 10512.
                                    int i = cellInfo.left + x;
                                    int j = cellInfo.top + y;
                                    int regionIndex = mapWidth * j + i;

                                    // Subtracting 48 and keeping the low 16 bits undoes the char
                                    // packing even when the +48 wrapped: low bits 0x0105 are
                                    // stored as 0x0135 and read back as 261, and 0xFFE0 is stored
                                    // as 0x0010 and read back as 0xFFE0.
                                    if (((int) regionMap[regionIndex] - 48 << 16) >>> 16 == region.number) {
                                        if (!diyMode)
                                            coloredPixels[regionIndex] = originalPixels[regionIndex];
                                        else
                                            coloredPixels[regionIndex] = targetColor;
                                    }
                                }
                            }
                            // The whole bitmap is rewritten, even though only one cell box
                            // changed.
                            coloringBitmap.setPixels(coloredPixels, 0, mapWidth, 0, 0, mapWidth, mapHeight);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Stops rendering and drops all per-image data; bitmaps and collections are cleared under the
     * same lock the render loop holds, so this work falls between frames. Exceptions are
     * swallowed.
     */
    public void recycleResources() {
        loading = false;
        try {
            // Setting released first lets the render loop exit after its current pass.
            released = true;
            if (renderSubscription != null && !renderSubscription.isDisposed())
                renderSubscription.dispose();

            if (subscription != null && !subscription.isDisposed()) {
                subscription.dispose();
                subscription = null;
            }
            synchronized (this) {
                if (coloringBitmap != null && !coloringBitmap.isRecycled()) {
                    coloringBitmap.recycle();
                    coloringBitmap = null;
                }

                // Nulling these collections is undone by loadImage, which creates fresh ones, so a
                // later load still works.
                if (paintedPaths != null) {
                    paintedPaths.clear();
                    paintedPaths = null;
                }

                if (cellInfoMap != null) {
                    cellInfoMap.clear();
                    cellInfoMap = null;
                }
                if (colorGroups != null) {
                    colorGroups.clear();
                    colorGroups = null;
                }

                if (finishedRegions != null) {
                    finishedRegions.clear();
                    finishedRegions = null;
                }
                if (pendingRegions != null) {
                    pendingRegions.clear();
                    pendingRegions = null;
                }
                if (regions != null) {
                    regions.clear();
                    regions = null;
                }
                originalPixels = null;
                coloredPixels = null;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void run() {
        // Loops on its own thread about every 5 ms under the view's lock, drawing white, then the
        // coloring bitmap, then the SVG paths, all through displayMatrix. It skips drawing while
        // paused, before loading ends, and after the bitmap is recycled.
        while (!released) {
            synchronized (this) {
                try {
                    if (!renderPaused && displayMatrix != null && coloringBitmap != null &&
                            !coloringBitmap.isRecycled()) {
                        // lockCanvas returns null when the surface is not ready, and that pass
                        // then only sleeps.
                        Canvas canvas = lockCanvas();
                        if (canvas != null) {
                            try {
                                // Concatenating first puts the bitmap and the paths, both in
                                // reduced map coordinates, under the same zoom and pan.
                                canvas.concat(displayMatrix);
                                canvas.drawColor(Color.WHITE);

                                if (coloringBitmap != null && !coloringBitmap.isRecycled())
                                    canvas.drawBitmap(coloringBitmap, 0, 0, null);

                                drawPaths(canvas);
                            } finally {
                                // Posting inside finally keeps the canvas from staying locked when
                                // drawing throws.
                                unlockCanvasAndPost(canvas);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // The sleep happens while the lock is held, so other synchronized work on this
                    // view waits for it too.
                    Thread.sleep(5);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Rebuilds finishedRegions from the regions stored as finished for this image. Non-DIY entries
     * are replaced by the region with the same number from the config list and dropped when there
     * is no match, while DIY entries are added as stored. Any exception is swallowed.
     */
    private void reportFinishedStep() {
        try {
            if (finishedRegions != null) {
                finishedRegions.clear();
                finishedStore = finishedStore == null ? new FinishedStore() : finishedStore;
                List<MapRegion> regions = finishedStore.findByImageId(imageInfo.id);
                if (regions != null && regions.size() > 0) {
                    if (!diyMode) {
                        for (MapRegion item : regions) {
                            MapRegion infoStep = findRegion(this.regions, item.number);
                            if (infoStep != null) {
                                finishedRegions.add(infoStep);
                            }
                        }
                    } else {
                        finishedRegions.addAll(regions);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 按编号查找区域,找不到返回null
     */
    private static MapRegion findRegion(List<MapRegion> list, int number) {
        // Scans the list in order and returns the first region with the given number; a null or
        // empty list, or any exception, gives null.
        if (list != null) {
            try {
                if (list.size() > 0) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        MapRegion region = list.get(i);
                        if (region != null && region.number == number) {
                            return region;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public float getScale() {
        // Before loading ends there is no controller, so the scale reads as 1.
        if (controller != null) {
            float scale = controller.getScale();
            return scale;
        }
        return 1;
    }

    public void release() {
        // Resources are recycled before the attacher is cleaned up; the controller reference
        // itself stays set.
        recycleResources();

        PhotoViewAttacher current = controller;
        if (current != null) {
            current.cleanup();
        }
    }

    // --------------------------------------------------------------
    // setter / getter
    // --------------------------------------------------------------
    public void setColorProgressCallback(ColorProgressCallback callback) {

    }

    public void setOnLoadEndListener(OnLoadEndListener listener) {
        loadEndListener = listener;
    }

    /**
     * Does nothing before loading ends; after that it turns zoom on or off and refreshes the
     * attacher.
     */
    public void setCanTouch(boolean canTouch) {
        if (controller != null) {
            controller.setZoomable(canTouch);
            controller.update();
        }
    }

    public void setOnScaleChangeListener(ScaleChangeListener onScaleChange) {

    }

    public void setActivityEvent(LifecycleTransformer lifecycle) {
        this.activityEvent = lifecycle;
    }

    public interface OnLoadEndListener {
        /**
         * Receives the region count from the config; this view always passes false as the flag.
         */
        void onRegionsLoaded(int regionCount, boolean flag);
    }
}
