/*
 * Routes the loading, filling, hints and zoom of a contour picture to a GestureListener. That is
 * either the one set through setOnImageCallbackListener or the view itself. A load stores the id
 * and asks that listener to load the folder's resources; loadContour reads an SVG file whole and
 * hands its bytes to parseSvg. Selection changes reach the parent view before the listener,
 * release reaches the listener first, and hints go to the listener alone.
 */
package app.coloring.rx;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.data.model.MapRegion;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.widget.paint.ColorPaintView;

/**
 * Base of the paint views of the contour pictures (type 1: contourv.svg + finished.webp). The
 * subclass, its GestureListener, loads the resources, turns parsed paths into regions and records
 * the picture; this class parses the contour and keeps the regions, fills and zoom scale.
 */
public abstract class BaseRegionView extends ColorPaintView {
    public View displayView = this;
    public List<MapRegion> preFillRegions = new ArrayList<>();
    public boolean showPreFill;
    public Bitmap patternBitmap;
    public Paint patternPaint;
    /** Handed to the parsed properties when a fill is read; the parser has already applied the sheet's rules. */
    public Object styleSheet;
    public OnColorMismatchListener colorMismatchListener;
    public OnRegionCountListener regionCountListener;
    public GestureListener callbackListener;
    public float scale = 1f;

    public BaseRegionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** path is the picture's folder. */
    @Override
    public void load(String path, String id) {
        prepareResource(path, id);
    }

    public void prepareResource(String resourcesDirPath, String fileId) {
        imageId = fileId;
        // imageId is set before the listener is asked, so it is already in place when loadResource
        // runs.
        gestureListener().loadResource(resourcesDirPath, fileId);
    }

    public void loadContour(String svgPath, String id) {
        try {
            parseSvg(Files.readAllBytes(new File(svgPath).toPath()));
        } catch (IOException e) {
            // A missing or unreadable file reaches the caller as an unchecked exception.
            throw new RuntimeException(e);
        }
    }

    public GestureListener gestureListener() {
        // Without a set listener the view itself must implement GestureListener, or this cast
        // throws ClassCastException.
        return callbackListener != null ? callbackListener : (GestureListener) this;
    }

    public void setOnImageCallbackListener(GestureListener listener) {
        this.callbackListener = listener;
    }

    @Override
    public void setRegionFillListener(final OnRegionTouchListener listener) {
        super.setRegionFillListener(listener);
        // The listener is adapted by method reference, so the gesture listener's fill reports
        // reach its onRegionTouched with the same region and coordinates.
        gestureListener().setRegionFillListener(listener::onRegionTouched);
    }

    @Override
    public void selectRegions(List<MapRegion> regions) {
        super.selectRegions(regions);
        gestureListener().onSelectedColorChanged();
    }

    @Override
    public boolean hintRegion(int colorIndex) {
        return gestureListener().showNextFillRegion(colorIndex);
    }

    public void updateScale(float scale) {
        this.scale = scale;
        invalidate();
    }

    @Override
    public void release() {
        // Zoom state is cleaned up before the parent releases the view.
        gestureListener().cleanupZoom();
        super.release();
    }

    public interface GestureListener {
        void loadResource(String resourceDirPath, String resourceId);

        void refreshPicture();

        void onRegionsLoaded();

        void paintRegion(MapRegion region, boolean isAnim);

        void updateZoom();

        /**
         * Listeners need not implement resetView or displayPreFillRegions; by default both do
         * nothing.
         */
        default void resetView() {
        }

        void cleanupZoom();

        boolean showNextFillRegion(int i);

        void onSelectedColorChanged();

        void setRegionFillListener(RegionFillListener regionFillListener);

        default void displayPreFillRegions(List<MapRegion> regions) {
        }
    }

    public interface OnColorMismatchListener {
        void onColorMismatch(String color);
    }

    public interface OnRegionCountListener {
        void onRegionCount(int count);
    }
}
