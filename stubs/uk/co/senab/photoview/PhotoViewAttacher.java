// Stands in for the app's vendored, modified PhotoView attacher (uk.co.senab.photoview.PhotoViewAttacher,
// minified j0.a.a.a.g; the cleaner's twin is zoom.image.view.core.ZoomAttacher): pinch-zoom, drag, tap and long
// press on any View (the paint SurfaceView/TextureView). It keeps a base matrix (the image fitted into the view), a
// supplementary matrix (the user's zoom and pan, scale kept within min..max) and their product, the draw matrix,
// and hands them to the view through the listener interfaces.
package uk.co.senab.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Routes touches on the given view through Android's ScaleGestureDetector and GestureDetector when
 * zoom is enabled. Pinches become clamped scaling of suppMatrix, scrolls become pans of it, and
 * taps or long presses are reported as fractions of the display rectangle. After each change the
 * image is re-centred or pushed back to the view's edges, the product of baseMatrix and suppMatrix
 * is rebuilt, the matrix listener gets the display rectangle, and the view is invalidated. update
 * refits baseMatrix at construction and when the view's size changes.
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {

    public interface OnDragListener {
        default void onDrag(float dx, float dy) {
        }
    }

    public interface OnMatrixChangedListener {
        void onMatrixChanged(RectF rect);
    }

    /** x and y are fractions (0..1) of the displayed image; viewX and viewY the touch point in the view. */
    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y, float viewX, float viewY);
    }

    public interface OnScaleChangeListener {
        void onScaleChange(float scaleFactor, float focusX, float focusY);
    }

    public final Matrix baseMatrix = new Matrix();
    public final Matrix drawMatrix = new Matrix();
    public final Matrix suppMatrix = new Matrix();
    public float minScale = 1f, midScale = 1.75f, maxScale = 3f;
    public boolean zoomEnabled;
    public OnDragListener onDragListener;
    public OnMatrixChangedListener onMatrixChangeListener;
    public OnPhotoTapListener onPhotoTapListener;
    public OnScaleChangeListener onScaleChangeListener;
    public OnGestureListener onGestureListener;

    private final View view;
    private final int imageWidth, imageHeight;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private final RectF displayRect = new RectF();

    /** Attaches to a view whose content is as large as the view itself. */
    public PhotoViewAttacher(View view) {
        this(view, 0, 0, true);
    }

    /** Attaches to a view that shows an image of imageWidth x imageHeight, fitted and centred. */
    public PhotoViewAttacher(View view, int imageWidth, int imageHeight, boolean zoomable) {
        this.view = view;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.zoomEnabled = zoomable;
        scaleDetector = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                PhotoViewAttacher.this.onScale(d.getScaleFactor(), d.getFocusX(), d.getFocusY());
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector d) {
                if (onGestureListener != null) onGestureListener.onScaleFinished(getScale(), d.getFocusX(), d.getFocusY());
            }
        });
        gestureDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!scaleDetector.isInProgress()) onDrag(-distanceX, -distanceY);
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                RectF r = getDisplayRect();
                if (onPhotoTapListener != null && r != null) {
                    onPhotoTapListener.onPhotoTap(PhotoViewAttacher.this.view, (e.getX() - r.left) / r.width(),
                            (e.getY() - r.top) / r.height(), e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                RectF r = getDisplayRect();
                if (onGestureListener != null && r != null) {
                    onGestureListener.onLongClick(PhotoViewAttacher.this.view, (e.getX() - r.left) / r.width(),
                            (e.getY() - r.top) / r.height());
                }
            }
        });
        view.setOnTouchListener(this);
        view.addOnLayoutChangeListener(this);
        update();
    }

    public static void checkZoomLevels(float minZoom, float midZoom, float maxZoom) {
        if (minZoom >= midZoom) throw new IllegalArgumentException("Minimum zoom has to be less than Medium zoom");
        if (midZoom >= maxZoom) throw new IllegalArgumentException("Medium zoom has to be less than Maximum zoom");
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        if (!zoomEnabled) return false;
        scaleDetector.onTouchEvent(ev);
        gestureDetector.onTouchEvent(ev);
        return true;
    }

    @Override
    public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
        if (r - l != or - ol || b - t != ob - ot) update();
    }

    /** Zooms by factor around (focusX, focusY), keeping the scale within minScale..maxScale. */
    public void onScale(float factor, float focusX, float focusY) {
        float scale = getScale();
        float target = Math.max(minScale, Math.min(maxScale, scale * factor));
        if (target == scale) return;
        suppMatrix.postScale(target / scale, target / scale, focusX, focusY);
        checkAndDisplayMatrix();
        if (onScaleChangeListener != null) onScaleChangeListener.onScaleChange(factor, focusX, focusY);
    }

    /** Pans by (dx, dy) view pixels; the image is kept covering the view where it is larger than it. */
    public void onDrag(float dx, float dy) {
        suppMatrix.postTranslate(dx, dy);
        checkAndDisplayMatrix();
        if (onDragListener != null) onDragListener.onDrag(dx, dy);
    }

    public float getScale() {
        float[] v = new float[9];
        suppMatrix.getValues(v);
        return (float) Math.sqrt(v[Matrix.MSCALE_X] * v[Matrix.MSCALE_X] + v[Matrix.MSKEW_Y] * v[Matrix.MSKEW_Y]);
    }

    public void setScale(float scale, boolean animate) {
        // The animate flag is ignored here and the scale jumps at once, whereas PhotoView's
        // attacher animates the zoom when the flag is true.
        float s = Math.max(minScale, Math.min(maxScale, scale));
        suppMatrix.setScale(s, s, view.getWidth() / 2f, view.getHeight() / 2f);
        checkAndDisplayMatrix();
    }

    public boolean isScaling() {
        return scaleDetector.isInProgress();
    }

    public RectF getDisplayRect() {
        float w = imageWidth > 0 ? imageWidth : view.getWidth(), h = imageHeight > 0 ? imageHeight : view.getHeight();
        if (w <= 0 || h <= 0) return null;
        displayRect.set(0, 0, w, h);
        getDrawMatrix().mapRect(displayRect);
        return displayRect;
    }

    public Matrix getDrawMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        return drawMatrix;
    }

    public void getDisplayMatrix(Matrix matrix) {
        matrix.set(getDrawMatrix());
    }

    public void setDisplayMatrix(Matrix matrix) {
        suppMatrix.set(matrix);
        checkAndDisplayMatrix();
    }

    public void setSuppMatrix(Matrix matrix) {
        setDisplayMatrix(matrix);
    }

    public void setMaximumScale(float maximumScale) {
        // No check of the zoom levels is made here, whereas PhotoView's attacher runs
        // checkZoomLevels with the current minimum and medium scales and throws if they are not in
        // rising order.
        maxScale = maximumScale;
    }

    public void setZoomable(boolean zoomable) {
        zoomEnabled = zoomable;
        update();
    }

    public void setOnDragListener(OnDragListener listener) {
        onDragListener = listener;
    }

    public void setOnMatrixChangeListener(OnMatrixChangedListener listener) {
        onMatrixChangeListener = listener;
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        onPhotoTapListener = listener;
    }

    public void setOnScaleChangeListener(OnScaleChangeListener listener) {
        onScaleChangeListener = listener;
    }

    public void setOnGestureListener(OnGestureListener listener) {
        onGestureListener = listener;
    }

    /** Refits the image to the view's current size; without zoom the user's zoom and pan are dropped. */
    public void update() {
        baseMatrix.reset();
        float vw = view.getWidth(), vh = view.getHeight();
        if (imageWidth > 0 && imageHeight > 0 && vw > 0 && vh > 0) {
            float s = Math.min(vw / imageWidth, vh / imageHeight);
            baseMatrix.setScale(s, s);
            baseMatrix.postTranslate((vw - imageWidth * s) / 2f, (vh - imageHeight * s) / 2f);
        }
        if (!zoomEnabled) suppMatrix.reset();
        checkAndDisplayMatrix();
    }

    public void cleanup() {
        view.setOnTouchListener(null);
        view.removeOnLayoutChangeListener(this);
        onDragListener = null;
        onMatrixChangeListener = null;
        onPhotoTapListener = null;
        onScaleChangeListener = null;
        onGestureListener = null;
    }

    private void checkAndDisplayMatrix() {
        RectF r = getDisplayRect();
        if (r != null) {
            float vw = view.getWidth(), vh = view.getHeight(), dx = 0, dy = 0;
            if (r.width() <= vw) dx = (vw - r.width()) / 2f - r.left;
            else if (r.left > 0) dx = -r.left;
            else if (r.right < vw) dx = vw - r.right;
            if (r.height() <= vh) dy = (vh - r.height()) / 2f - r.top;
            else if (r.top > 0) dy = -r.top;
            else if (r.bottom < vh) dy = vh - r.bottom;
            if (vw > 0 && vh > 0 && (dx != 0 || dy != 0)) {
                suppMatrix.postTranslate(dx, dy);
                r = getDisplayRect();
            }
        }
        getDrawMatrix();
        if (onMatrixChangeListener != null && r != null) onMatrixChangeListener.onMatrixChanged(r);
        view.postInvalidate();
    }
}
