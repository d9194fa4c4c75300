/*
 * Turns SVG bytes into paintable regions and redraws them as the user fills them. load reads the
 * file and parseSvg lets Sharp parse it; the element callbacks collect each region's path, colour
 * and number, and the outlines go to strokePaths. Saved progress is then restored by number and
 * the picture is recorded. Every change of selection, hint or fill goes through refreshPicture,
 * which re-records the one Picture that onDraw draws through the fit and zoom matrices. Taps from
 * the PhotoView attacher are mapped back into picture space and fill a region only when it has the
 * selected colour; saveProgress stores the filled numbers for the next load.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.widget.paint;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Picture;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.lib.utils.SpUtil;
import com.pixplicity.sharp.ByteArraySharp;
import com.pixplicity.sharp.OnSvgElementListener;
import com.pixplicity.sharp.Sharp;
import com.pixplicity.sharp.SharpPicture;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.billing.paint.view.widget.ColorRegionView;
import app.coloring.rx.ColorProgressCallback;
import app.data.model.ColorGroup;
import app.data.model.MapRegion;
import app.data.model.PaintedPath;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.paint.ColoringTextureView;
import uk.co.senab.photoview.OnGestureListener;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Paint view of the SVG pictures (type 0). The SVG is parsed into one region per filled path (colour
 * = its fill, number = parse order); strokes and paths without a fill are outlines. selectRegions
 * picks the colour being painted; a tap on an unfilled region of that colour fills it. The picture
 * is fitted into the view and drawn through the zoom matrix of the PhotoView attacher on this view.
 */
public class ColorPaintView extends ColorRegionView implements OnSvgElementListener, PhotoViewAttacher.OnPhotoTapListener,
        PhotoViewAttacher.OnScaleChangeListener, OnGestureListener {
    /** Whether taps paint. */
    public boolean isEnabled = true;
    /**
     * Keys the saved progress and is copied into every region parsed after it is set.
     */
    public String imageId;
    /**
     * Held in parse order, so each region's number equals its index here; later entries are drawn
     * over earlier ones.
     */
    public List<MapRegion> regions = new ArrayList<>();
    /**
     * Holds each filled region at most once, in the order filled, which is also the saved order.
     */
    public List<MapRegion> filledRegions = new ArrayList<>();
    /**
     * Only the colour of its first element is used, as selectedColor.
     */
    public List<MapRegion> selectedRegions = new ArrayList<>();
    /**
     * Parallel to regions; drawBaseLayer draws these as outlines.
     */
    public List<Path> regionPaths = new ArrayList<>();
    /**
     * Drawn last in refreshPicture, over fills and outlines.
     */
    public List<PaintedPath> strokePaths = new ArrayList<>();
    /**
     * The next region number, reset to 0 before each parse.
     */
    public int regionCount;
    public String selectedColor;
    public boolean showHint;
    public PictureDrawable pictureDrawable;
    /**
     * Taken from the SVG bounds in onSvgStart; while zero, fitMatrix stays the identity.
     */
    public float pictureWidth;
    public float pictureHeight;
    public Sharp sharp;
    public PhotoViewAttacher photoAttacher;
    public CommandsListener commandsListener;
    public OnImageCommandsListener scaleListener;
    public OnLongClickCallBack longClickCallBack;
    public ColorProgressCallback progressCallback;
    public LoadListener loadListener;
    public final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint blankPaint = new Paint();
    public final Paint hintPaint = new Paint();

    public ColorPaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setColor(Color.LTGRAY);
        blankPaint.setColor(Color.WHITE);
        hintPaint.setColor(Color.GRAY);
    }

    /** Reads the SVG file and shows it, with the progress saved for this picture. */
    public void load(String path, String id) {
        imageId = id;
        // The attacher is made once and kept across loads, with this view as its tap, scale and
        // gesture listener.
        if (photoAttacher == null) {
            photoAttacher = new PhotoViewAttacher(this);
            photoAttacher.onPhotoTapListener = this;
            photoAttacher.onScaleChangeListener = this;
            photoAttacher.onGestureListener = this;
        }
        try {
            parseSvg(Files.readAllBytes(new File(path).toPath()));
        } catch (IOException e) {
            // A missing or unreadable file surfaces as an unchecked exception to the caller.
            throw new RuntimeException(e);
        }
    }

    public void parseSvg(byte[] bytes) {
        // The lists are cleared before Sharp runs its callbacks; filledRegions is cleared in
        // onParseStart instead.
        regions.clear();
        regionPaths.clear();
        strokePaths.clear();
        regionCount = 0;
        sharp = new ByteArraySharp(1f, bytes);
        // The listener must be set before getSharpPicture so the callbacks see every element.
        sharp.setOnElementListener(this);
        // restoreProgress must come after this, since it finds regions by number among the regions
        // the parse callbacks add.
        SharpPicture picture = sharp.getSharpPicture();
        pictureDrawable = new PictureDrawable(picture.getPicture());
        restoreProgress();
        onRegionsLoaded();
        refreshPicture();
        // Both callbacks get the count of regions restored as filled.
        if (loadListener != null) loadListener.onLoaded(filledRegions.size());
        if (progressCallback != null) progressCallback.onProgressLoaded(filledRegions.size());
    }

    /** The attacher that zooms this view is the one that listens to its touches. */
    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        super.setOnTouchListener(listener);
        if (listener instanceof PhotoViewAttacher) photoAttacher = (PhotoViewAttacher) listener;
    }

    @Override
    public void onSvgStart(@NonNull Canvas canvas, @Nullable RectF bounds) {
        // A null bounds keeps the size from the previous picture.
        if (bounds != null) {
            pictureWidth = bounds.width();
            pictureHeight = bounds.height();
        }
        onParseStart(canvas, bounds);
    }

    @Override
    public void onSvgEnd(@NonNull Canvas canvas, @Nullable RectF bounds) {
        onParseEnd(canvas, bounds);
    }

    @Override
    public <T> T onSvgElement(@Nullable String id, @NonNull T element, @Nullable RectF elementBounds, @Nullable Sharp.Properties props,
                              @NonNull Canvas canvas, @Nullable RectF canvasBounds, @Nullable Paint paint) {
        return onPathParsed(id, element, elementBounds, props, canvas, canvasBounds, paint);
    }

    @Override
    public <T> void onSvgElementDrawn(@Nullable String id, @NonNull T element, @NonNull Canvas canvas, @Nullable Paint paint) {
    }

    public void onParseStart(@NonNull Canvas canvas, @Nullable RectF bounds) {
        filledRegions.clear();
    }

    public void onParseEnd(@NonNull Canvas canvas, @Nullable RectF bounds) {
    }

    /** Every filled path becomes a region; strokes and paths without a fill are outlines. */
    public <T> T onPathParsed(@Nullable String regionId, @NonNull T element, @Nullable RectF elementBounds, @Nullable Sharp.Properties attributes,
                              @NonNull Canvas canvas, @Nullable RectF canvasBounds, @Nullable Paint paint) {
        // Elements that are not paths, or come without a paint, are left alone.
        if (null == paint || !(element instanceof Path)) return element;
        Path path = new Path((Path) element);
        // The copy is moved by the transform on top of Sharp's matrix stack, so region paths are
        // in picture coordinates while Sharp's own element stays untouched.
        path.transform(sharp.svgHandler.matrixStack.peek());
        String color = attributes != null ? attributes.getString("fill") : null;
        // FILL_AND_STROKE paths with a fill still count as regions; only pure strokes and
        // fill-less paths become outlines.
        if (paint.getStyle() == Paint.Style.STROKE || color == null) {
            PaintedPath painted = new PaintedPath();
            painted.paint = new Paint(paint);
            painted.path = path;
            strokePaths.add(painted);
            return element;
        }
        MapRegion region = new MapRegion();
        region.regionId = regionId;
        region.color = color;
        region.paint = new Paint(paint);
        region.path = path;
        // Numbers run 0, 1, 2 in parse order; saved progress refers to regions by these numbers.
        region.number = regionCount++;
        region.imageId = imageId;
        regions.add(region);
        regionPaths.add(path);
        return element;
    }

    public void onRegionsLoaded() {
    }

    /** Records the picture again: filled regions in their colour, hinted ones grey, the rest white, then the outlines. */
    public void refreshPicture() {
        if (pictureDrawable == null) return;
        Picture picture = pictureDrawable.getPicture();
        // Recording again replaces the drawable's previous content; the size rounds up, so 100.4
        // by 50.2 records at 101 by 51.
        Canvas canvas = picture.beginRecording((int) Math.ceil(pictureWidth), (int) Math.ceil(pictureHeight));
        canvas.drawColor(Color.WHITE);
        for (MapRegion region : regions) {
            boolean filled = filledRegions.contains(region);
            // Example: with hints on and red selected, an unfilled red region is grey, an unfilled
            // blue one white, and any filled region its own colour.
            canvas.drawPath(region.path, filled ? region.paint : showHint && isSelected(region) ? hintPaint : blankPaint);
        }
        // Outlines come after all fills and the SVG strokes come last, so no region covers them.
        drawBaseLayer(canvas);
        for (PaintedPath stroke : strokePaths) canvas.drawPath(stroke.path, stroke.paint);
        picture.endRecording();
        invalidate();
    }

    /** The outline of every region. */
    public void drawBaseLayer(Canvas canvas) {
        for (Path path : regionPaths) canvas.drawPath(path, outlinePaint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pictureDrawable == null) return;
        canvas.save();
        // Concatenating the zoom first applies it last: picture points go through the fit matrix,
        // then the attacher's matrix.
        if (photoAttacher != null) canvas.concat(photoAttacher.getDrawMatrix());
        canvas.concat(fitMatrix());
        canvas.drawPicture(pictureDrawable.getPicture());
        canvas.restore();
    }

    /** Fits the picture into the view, centred. */
    public Matrix fitMatrix() {
        Matrix matrix = new Matrix();
        if (pictureWidth > 0 && pictureHeight > 0 && getWidth() > 0 && getHeight() > 0) {
            // Example: a 500 by 1000 picture in a 1000 by 1000 view gets scale 1 and is shifted
            // 250 pixels right.
            float scale = Math.min(getWidth() / pictureWidth, getHeight() / pictureHeight);
            matrix.setScale(scale, scale);
            matrix.postTranslate((getWidth() - pictureWidth * scale) / 2f, (getHeight() - pictureHeight * scale) / 2f);
        }
        return matrix;
    }

    /** The topmost region under (x, y), given as fractions of the displayed view. */
    public MapRegion findRegionAt(float x, float y) {
        return findRegionByColorAt(x, y, null);
    }

    /** The topmost region of this colour under (x, y), else the topmost region there (null colour: any). */
    public MapRegion findRegionByColorAt(float x, float y, String color) {
        // The fractions become view pixels, and only the fit matrix is undone, giving picture
        // coordinates.
        float[] point = {x * getWidth(), y * getHeight()};
        Matrix inverse = new Matrix();
        fitMatrix().invert(inverse);
        inverse.mapPoints(point);
        MapRegion any = null;
        // Searching from the end finds the region drawn on top first. Example: red region 7 lies
        // over blue region 3; asking for blue returns 3, asking for green returns 7.
        for (int i = regions.size() - 1; i >= 0; i--) {
            MapRegion region = regions.get(i);
            if (!contains(region.path, point[0], point[1])) continue;
            if (color == null || color.equals(region.color)) return region;
            if (any == null) any = region;
        }
        return any;
    }

    public static boolean contains(Path path, float x, float y) {
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        // The bounds test rejects most points before the costlier rasterising below.
        if (!bounds.contains(x, y)) return false;
        // The clip is widened to whole pixels plus one so edge pixels are kept: bounds 10.5 to
        // 20.2 give a clip from 10 to 22.
        Region clip = new Region((int) Math.floor(bounds.left), (int) Math.floor(bounds.top),
                (int) Math.ceil(bounds.right) + 1, (int) Math.ceil(bounds.bottom) + 1);
        Region region = new Region();
        region.setPath(path, clip);
        // The point is truncated to whole pixels before the test.
        return region.contains((int) x, (int) y);
    }

    public boolean isSelected(MapRegion region) {
        // Colours match as exact strings, so differently written forms of one colour count as
        // different.
        return selectedColor != null && selectedColor.equals(region.color);
    }

    public boolean isRegionFilled(String imageId, int number) {
        // True when any filled region carries this number.
        for (MapRegion region : filledRegions) if (region.number == number) return true;
        return false;
    }

    /** The regions of the colour now being painted. */
    public void selectRegions(List<MapRegion> regions) {
        // A null list counts as empty, which clears the selected colour, so no region is hinted or
        // can be filled by a tap.
        selectedRegions = regions != null ? regions : new ArrayList<MapRegion>();
        selectedColor = selectedRegions.isEmpty() ? null : selectedRegions.get(0).color;
        refreshPicture();
    }

    @Override
    public void onPhotoTap(View view, float x, float y, float viewX, float viewY) {
        if (!isEnabled) return;
        // Asking for the selected colour lets a tap reach a matching region under another one; a
        // different colour found there is rejected below, so that tap fills nothing.
        MapRegion region = findRegionByColorAt(x, y, selectedColor);
        MapRegion filled = null;
        // The region's paint carries its fill, which is the selected colour.
        if (region != null && isSelected(region) && !filledRegions.contains(region)) {
            fillRegion(region);
            filled = region;
        }
        // The listener hears every tap while painting is enabled, with null when nothing was
        // filled.
        if (regionTouchListener != null) regionTouchListener.onRegionTouched(filled, viewX, viewY);
    }

    /** Fills the region of the same number (in its own colour) and reports the progress. */
    public void fillRegion(MapRegion mapRegion) {
        // Looking the region up by number resolves whatever instance is passed to the one held in
        // regions.
        MapRegion region = regionByNumber(mapRegion.number);
        if (region == null || filledRegions.contains(region)) return;
        addFilledRegion(region);
        refreshPicture();
        // Reports the total filled count, not the change.
        if (progressCallback != null) progressCallback.onProgressChanged(filledRegions.size());
    }

    public void addFilledRegion(MapRegion region) {
        if (!filledRegions.contains(region)) filledRegions.add(region);
    }

    public MapRegion regionByNumber(int number) {
        for (MapRegion region : regions) if (region.number == number) return region;
        return null;
    }

    /** One region for each colour, in the order the colours first appear. */
    public List<MapRegion> getRegionColors() {
        // Example: colours red, blue, red, green give the regions numbered 0, 1 and 3.
        List<MapRegion> colors = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (MapRegion region : regions) {
            if (seen.contains(region.color)) continue;
            seen.add(region.color);
            colors.add(region);
        }
        return colors;
    }

    /** One group per colour, numbered from 1 in the order the colours first appear, with its filled count. */
    public List<ColorGroup> getColorInfoList() {
        List<ColorGroup> groups = new ArrayList<>();
        for (MapRegion first : getRegionColors()) {
            ColorGroup group = new ColorGroup();
            group.color = first.color;
            // Group numbers are positions plus one: in that example red is 1, blue 2 and green 3.
            group.number = groups.size() + 1;
            group.regions = new ArrayList<>();
            for (MapRegion region : regions) {
                // Region colours are never null, as fill-less paths are kept out of regions when
                // parsed.
                if (!first.color.equals(region.color)) continue;
                group.regions.add(region);
                if (filledRegions.contains(region)) group.finishedCount++;
            }
            group.totalCount = group.regions.size();
            groups.add(group);
        }
        return groups;
    }

    /** The first unfilled region of the colour at this position of getRegionColors. */
    public MapRegion findRegionToShow(int colorIndex) {
        List<MapRegion> colors = getRegionColors();
        // An index outside the colour list gives null, which hintRegion reports as false.
        if (colorIndex < 0 || colorIndex >= colors.size()) return null;
        String color = colors.get(colorIndex).color;
        for (MapRegion region : regions) {
            if (color.equals(region.color) && !filledRegions.contains(region)) return region;
        }
        return null;
    }

    /** Zooms onto the next unfilled region of that colour; false when none is left. */
    public boolean hintRegion(int colorIndex) {
        MapRegion region = findRegionToShow(colorIndex);
        if (region == null) return false;
        if (photoAttacher != null) {
            RectF bounds = new RectF();
            region.path.computeBounds(bounds, true);
            float[] centre = {bounds.centerX(), bounds.centerY()};
            // The region's centre is taken from picture space into view pixels, the space the
            // attacher works in.
            fitMatrix().mapPoints(centre);
            // Resetting to scale 1 without animation first makes the 3 times zoom absolute rather
            // than stacked on the current zoom.
            photoAttacher.setScale(1f, false);
            photoAttacher.onScale(3f, centre[0], centre[1]);
            // Zooming about the centre leaves it in place, so dragging by its offset from the
            // view's middle centres it: in a 1000-pixel view, a centre at 200, 300 is dragged by
            // 300, 200.
            photoAttacher.onDrag(getWidth() / 2f - centre[0], getHeight() / 2f - centre[1]);
        }
        return true;
    }

    public void setShowHint(boolean showHint) {
        this.showHint = showHint;
        // Redraws so the grey hint shading follows the new setting.
        refreshPicture();
    }

    /** Stores the numbers of the filled regions under this picture's id. */
    public void saveProgress() {
        StringBuilder numbers = new StringBuilder();
        // Example: regions filled as 4, 0, 9 are stored as "4,0,9"; with none filled, an empty
        // string is stored.
        for (MapRegion region : filledRegions) numbers.append(numbers.length() > 0 ? "," : "").append(region.number);
        SpUtil.getInstance().putString("color_paint_progress_" + imageId, numbers.toString());
    }

    public void restoreProgress() {
        String saved = SpUtil.getInstance().getString("color_paint_progress_" + imageId);
        // Nothing saved, whether null or an empty string, leaves the view unfilled.
        if (TextUtils.isEmpty(saved)) return;
        for (String number : saved.split(",")) {
            // Numbers with no matching region are skipped; a part that is not a number makes
            // parseInt throw.
            MapRegion region = regionByNumber(Integer.parseInt(number.trim()));
            if (region != null) addFilledRegion(region);
        }
    }

    public Drawable getDrawable() {
        // Its picture holds the latest recording made by refreshPicture.
        return pictureDrawable;
    }

    public void resetScale() {
        if (photoAttacher != null) photoAttacher.setScale(1f, true);
    }

    public void setCanTouch(boolean canTouch) {
        // Turns tap painting and zooming off or on together.
        isEnabled = canTouch;
        if (photoAttacher != null) photoAttacher.setZoomable(canTouch);
    }

    public void release() {
        if (photoAttacher != null) photoAttacher.cleanup();
        // With the drawable gone, onDraw draws nothing of the picture.
        pictureDrawable = null;
        regions.clear();
        filledRegions.clear();
    }

    @Override
    public void onScaleChange(float scaleFactor, float focusX, float focusY) {
        // Reports the attacher's absolute scale rather than this step's factor.
        if (scaleListener != null && photoAttacher != null) scaleListener.onScaleChange(photoAttacher.getScale());
    }

    @Override
    public boolean onLongClick(View view, float x, float y) {
        // Any region under the press counts, whatever colour is selected, and the press is always
        // consumed.
        MapRegion region = findRegionAt(x, y);
        if (region != null && longClickCallBack != null) longClickCallBack.onLongClick(region.color);
        return true;
    }

    @Override
    public void onScaleFinished(float scale, float focusX, float focusY) {
    }

    public void setOnImageCommandsListener(CommandsListener listener) {
        this.commandsListener = listener;
    }

    public CommandsListener getOnImageCommandsListener() {
        return commandsListener;
    }

    public void setOnScaleChangeListener(OnImageCommandsListener listener) {
        this.scaleListener = listener;
    }

    public void setOnLongClickCallBack(OnLongClickCallBack callBack) {
        this.longClickCallBack = callBack;
    }

    public void setColorProgressCallback(ColorProgressCallback callback) {
        this.progressCallback = callback;
    }

    public void setLoadListener(LoadListener listener) {
        this.loadListener = listener;
    }

    /** The screen that commands the paint view. */
    public interface CommandsListener {
    }

    /**
     * The scale listener is a CommandsListener too, but it is set and held apart from
     * commandsListener.
     */
    public interface OnImageCommandsListener extends CommandsListener {
        void onScaleChange(float scale);
    }

    public interface OnLongClickCallBack {
        /** A long press on a region of this colour. */
        void onLongClick(String colorHex);
    }

    public interface LoadListener {
        /** The picture is shown, with this many regions already filled. */
        void onLoaded(int position);
    }

    /**
     * Adds nothing to the fill listener it extends.
     */
    public interface RegionFillListener extends ColoringTextureView.OnRegionFillListener {
    }
}
