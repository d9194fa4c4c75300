/*
 * Receives the regions a tap paints. Unless skipDraw is set, each region is passed to
 * markRegionFilled. The regionFillListener, when present, is told through onRegionFilled with zero
 * coordinates. The subscription is kept in tapDisposable, and errors and completion are ignored.
 */
package app.coloring.rx;

import app.data.model.MapRegion;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.paint.ColoringSurefaceView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class PaintResultObserver implements Observer {
    public final ColoringSurefaceView view;
    public final boolean skipDraw;

    public PaintResultObserver(ColoringSurefaceView view, boolean skipDraw) {
        this.view = view;
        this.skipDraw = skipDraw;
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.view.tapDisposable = d;
    }

    @Override
    public void onNext(Object o) {
        MapRegion r = (MapRegion) o;
        if (!skipDraw) {
            this.view.markRegionFilled(r);
        }
        if (this.view.regionFillListener != null) {
            this.view.regionFillListener.onRegionFilled(r, 0, 0);
        }
    }

    @Override
    public void onError(Throwable e) { }

    @Override
    public void onComplete() { }
}
