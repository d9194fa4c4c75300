/*
 * Ends a hint-painting pass started by HintDisplayObserver. The subscription is stored in the
 * view's moveDisposable. On completion it clears isLocked and copies the whole pixels array into
 * fillBitmap, so the checkerboard written by HintFillConsumer becomes visible. On error it only
 * clears isLocked and leaves the bitmap as it was.
 */
package app.coloring.rx;

import com.base.lib.utils.AppLog;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.paint.ColoringSurefaceView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class BitmapRefreshObserver implements Observer {
    public final ColoringSurefaceView view;

    public BitmapRefreshObserver(ColoringSurefaceView view) {
        this.view = view;
    }

    @Override
    public void onSubscribe(Disposable d) {
        AppLog.d("ColoringTextureView", "showHint do");
        view.moveDisposable = d;
    }

    @Override
    public void onNext(Object o) { }

    @Override
    public void onError(Throwable e) {
        AppLog.d("ColoringTextureView", "showHint-error");
        view.isLocked = false;
    }

    @Override
    public void onComplete() {
        AppLog.d("sssssss", Thread.currentThread().getName());
        view.isLocked = false;
        // The copy is skipped when fillBitmap is null or recycled, because setPixels on a recycled
        // bitmap throws.
        if (view.fillBitmap != null && !view.fillBitmap.isRecycled()) {
            AppLog.d("ColoringTextureView", " showHint end");
            view.fillBitmap.setPixels(view.pixels, 0, view.viewWidth, 0, 0, view.viewWidth, view.viewHeight);
            AppLog.d("ColoringTextureView", "showHint   setPixels end");
        }
    }
}
