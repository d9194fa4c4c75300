/*
 * Animates the photo view toward one region over several ticks, one step per onNext. Each tick
 * maps the region's label centre through the base and supplementary matrices and moves it a
 * 1/hintDuration share of the way to (targetX, targetY). While the current scale is below the
 * target scale, the tick also scales up. It then decrements hintDuration, and below 1 the stored
 * hintDisposable is disposed. isRegionShowing is cleared then, and also on error or completion.
 */
package app.coloring.rx;

import android.graphics.Matrix;
import android.util.Log;

import app.billing.paint.CellInfo;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.paint.ColoringSurefaceView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ZoomToRegionObserver implements Observer {
    public final CellInfo region;
    public final boolean animate;
    public final float targetX;
    public final float targetY;
    public final ColoringSurefaceView view;

    public ZoomToRegionObserver(ColoringSurefaceView view, boolean animate, CellInfo region, float targetX, float targetY) {
        this.view = view;
        this.animate = animate;
        this.region = region;
        this.targetX = targetX;
        this.targetY = targetY;
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.view.hintDisposable = d;
    }

    @Override
    public void onNext(Object o) {
        // The target scale is hintStrokeWidth when animate is set and a quarter of it otherwise.
        float targetScale = this.animate
            ? this.view.hintStrokeWidth
            : this.view.hintStrokeWidth / 4f;

        CellInfo cl = this.region;
        float x2 = this.targetX;
        float y2 = this.targetY;
        float duration = this.view.hintDuration;

        // The anchor is the region's label centre in image coordinates: bounding-box origin plus
        // text offset plus half the text size.
        float[] coordinates = new float[]{
            cl.left + cl.textX + (cl.textSize / 2),
            cl.top + cl.textY + (cl.textSize / 2)
        };
        float[] coordinates2 = new float[2];

        Log.d("number", duration + " ...");

        this.view.photoView.baseMatrix.mapPoints(coordinates2, coordinates);
        float x1 = coordinates2[0];
        float y1 = coordinates2[1];

        Log.d("src1", coordinates[0] + "," + coordinates[1]);
        Log.d("dst1", coordinates2[0] + "," + coordinates2[1]);
        coordinates = new float[]{x1, y1};

        Matrix suppMatrix2 = new Matrix(this.view.photoView.suppMatrix);
        suppMatrix2.mapPoints(coordinates2, coordinates);
        Log.d("dst2", coordinates2[0] + "," + coordinates2[1]);

        // Dividing the remaining distance by the ticks left gives even steps: with 100 pixels left
        // and hintDuration 4 the move is 25, and the next tick moves 75 / 3 = 25 again.
        float x11 = (x2 - coordinates2[0]) / duration;
        float y11 = (y2 - coordinates2[1]) / duration;

        Log.d("x11 - x12", x11 + "  ,  " + y11);
        suppMatrix2.postTranslate(x11, y11);
        this.view.scale = this.view.photoView.getScale();
        if (this.view.lastScale < 0) {
            // lastScale is only set when it is negative, taking the current hintDuration value.
            this.view.lastScale = duration;
        }

        float tScale = this.view.photoView.getScale();
        if (targetScale > tScale) {
            float x1sc = coordinates2[0] + x11;
            float y1sc = coordinates2[1] + y11;
            // Each tick scales about the moved point by 1 + (target / current - 1) / duration; for
            // example target 4, current 2 and duration 4 give 1.25 for this tick.
            float nextScale = 1 + (((targetScale / tScale) - 1) / duration);
            suppMatrix2.postScale(nextScale, nextScale, x1sc, y1sc);
        }

        this.view.photoView.setSuppMatrix(suppMatrix2);

        // hintDuration is consumed in place, so the tick that takes it from 1 to 0 is the last and
        // disposes the subscription itself.
        if (--this.view.hintDuration < 1) {
            this.view.hintDisposable.dispose();
            this.view.isRegionShowing = false;
        }
    }

    @Override
    public void onError(Throwable e) {
        this.view.isRegionShowing = false;
    }

    @Override
    public void onComplete() {
        this.view.isRegionShowing = false;
    }
}
