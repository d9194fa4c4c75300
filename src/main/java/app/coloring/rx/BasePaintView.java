/*
 * Holds a picture's region lists, id, path, progress and image source as public state for
 * subclasses. On each draw the whole view's bounds go first to drawRegions, but only when the view
 * itself implements Controller. They then go to drawOverlay, a hook that does nothing here.
 */
package app.coloring.rx;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.data.model.MapRegion;
import app.vector.loader.ImageSource;

/**
 * Base of the vector preview view: it keeps the decoded image's region lists and progress, and
 * each draw lets the subclass, its Controller, draw the regions before the overlay.
 */
public abstract class BasePaintView extends View {
    public List<MapRegion> colorRegions = new ArrayList<>();
    public List<MapRegion> borderRegions = new ArrayList<>();
    public List<MapRegion> fillRegions = new ArrayList<>();
    public List<MapRegion> pendingRegions = new ArrayList<>();
    public List<MapRegion> fillQueue = new ArrayList<>();
    public String imageId;
    public String path;
    public int progress;
    public ImageSource imageSource;
    public View paintView = this;
    public Object onImageCommandsListener;

    public BasePaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Object getOnImageCommandsListener() {
        return onImageCommandsListener;
    }

    /**
     * Returns the colorRegions list itself, so changes made through it show up in the view.
     */
    public List<MapRegion> getRegionColors() {
        return colorRegions;
    }

    public void drawOverlay(Canvas canvas, RectF rectF) {
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF bounds = new RectF(0, 0, getWidth(), getHeight());
        // A view that does not implement Controller draws only the overlay; the overlay always
        // lands on top of the regions.
        if (this instanceof Controller) ((Controller) this).drawRegions(canvas, bounds);
        drawOverlay(canvas, bounds);
    }

    /**
     * Of these operations this class calls only drawRegions; the rest are for the screens that
     * drive the view.
     */
    public interface Controller {
        void initCommands();

        void drawRegions(Canvas canvas, RectF rectF);

        void setLoadListener(LoadListener loadListener);

        void loadImage(String path, String name);

        void setColorProgressCallback(ColorProgressCallback colorProgressCallback);

        void notifyProgress();

        void setRegionFillListener(RegionFillListener regionFillListener);

        void onReset();

        void onPause();

        void onResume();

        boolean isRegionEnabled(int i);

        void setRegionColor(MapRegion mapRegion, boolean z);

        void setCanTouch(boolean z);
    }

    /** Told of the load progress (the paint screen's listener). */
    public interface LoadListener {
    }

    /**
     * Receives the filled region and the touch position.
     */
    public interface RegionFillListener {
        void onRegionFilled(MapRegion mapRegion, float x, float y);
    }
}
