/*
 * Finishes map loading on the view once MapLoader emits. It builds a fresh display matrix and a
 * PhotoViewAttacher sized to the loaded map and registers the view as the attacher's tap, matrix,
 * gesture and scale listener. It then reports region counts to the load and progress callbacks.
 * The subscription is kept in view.loadDisposable; errors are only logged and completion does
 * nothing.
 */
package app.coloring.rx;

import android.graphics.Matrix;

import com.base.lib.utils.AppLog;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.paint.ColoringSurefaceView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import uk.co.senab.photoview.PhotoViewAttacher;

public class MapLoadObserver implements Observer<Object> {
    private final ColoringSurefaceView view;

    public MapLoadObserver(ColoringSurefaceView view) {
        this.view = view;
    }

    @Override
    public void onSubscribe(Disposable d) {
        view.loadDisposable = d;
    }


    @Override
    public void onNext(Object o) {

        // viewWidth and viewHeight are set by MapLoader before it emits, so the attacher gets the
        // decoded map size, already halved in half-size mode.
        view.displayMatrix = new Matrix();
        view.photoView = new PhotoViewAttacher(view, view.viewWidth, view.viewHeight, true);
        view.photoView.setDisplayMatrix(view.displayMatrix);
        // The view's hintStrokeWidth is used as the attacher's maximum scale, which
        // PaintStepObserver also compares against getScale().
        view.photoView.setMaximumScale(view.hintStrokeWidth);
        PhotoViewAttacher attacher = view.photoView;
        attacher.setOnPhotoTapListener(view);
        attacher.setOnMatrixChangeListener(view);
        attacher.setOnGestureListener(view);
        attacher.setOnScaleChangeListener(view);
        view.photoView.setDisplayMatrix(view.displayMatrix);
        view.photoView.update();

        if (view.loadListener != null) {
            // onLoadEnd gets the total number of regions, while onProgressLoaded below gets the
            // number of regions already filled.
            int size = view.regions.size();
            view.loadListener.onLoadEnd(size);
        }

        if (view.colorProgressCallback != null) {
            view.colorProgressCallback.onProgressLoaded(view.filledRegions.size());
        }
    }

    @Override
    public void onError(Throwable e) {
        // Only the message is logged, so after an error the view keeps whatever attacher state it
        // had before.
        AppLog.d("ColoringTextureView", new StringBuilder().append(" ----------- ")
                .append(e.getMessage())
                .toString());

    }

    @Override
    public void onComplete() {

    }

}
