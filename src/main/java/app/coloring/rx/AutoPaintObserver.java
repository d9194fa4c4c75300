/*
 * Receives the end of the auto-fill stream that MapLoader starts for saved regions. It ignores
 * each emitted region and acts only when the stream stops. Whether the stream completes or fails,
 * it copies the view's pixels array into fillBitmap and marks the view ready and unlocked. The
 * subscription is kept in view.scaleDisposable so the view can cancel it.
 */
package app.coloring.rx;

import com.base.lib.utils.AppLog;

import app.data.model.MapRegion;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.paint.ColoringSurefaceView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 自动填充结束后把像素写回填色位图
 */
public class AutoPaintObserver implements Observer<MapRegion> {

    private final ColoringSurefaceView view;

    public AutoPaintObserver(ColoringSurefaceView view) {
        this.view = view;
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.view.scaleDisposable = d;
    }

    /**
     * Per-region work is done upstream in the mapper, so nothing happens per item.
     */
    @Override
    public void onNext(MapRegion mapRegion) {
    }

    @Override
    public void onError(Throwable e) {
        AppLog.d("ColoringTextureView",
                "autoPaint-error"+e.getMessage());
        // A missing or recycled bitmap skips the copy and also leaves isReady and isLocked
        // unchanged.
        if (view.fillBitmap != null && !view.fillBitmap.isRecycled()) {
            // Rows are viewWidth entries apart, so pixels must hold viewWidth * viewHeight values,
            // which is the size MapLoader allocates.
            view.fillBitmap.setPixels(view.pixels, 0, view.viewWidth, 0, 0, view.viewWidth, view.viewHeight);
            view.isReady = true;
            view.isLocked = false;
        }
    }

    @Override
    public void onComplete() {
        AppLog.d("ColoringTextureView",
                "autoPaintEnd " + Thread.currentThread().getName());
        if (view.fillBitmap != null && !view.fillBitmap.isRecycled()) {
            view.fillBitmap.setPixels(view.pixels, 0, view.viewWidth, 0, 0, view.viewWidth, view.viewHeight);
            view.isReady = true;
            view.isLocked = false;
        }
    }
}
