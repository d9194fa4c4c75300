/*
 * Maps each hint region to a one-item observable that runs HintFillConsumer on the computation
 * scheduler, bound to the view's activityEvent transformer. HintDisplayObserver flat-maps the
 * selected group's regions through it, so every region is painted concurrently.
 */
package app.coloring.rx;

import com.base.lib.utils.AppLog;

import app.data.model.MapRegion;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.paint.ColoringSurefaceView;

import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableJust;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

public class HintFillMapper implements Function {

    public final ColoringSurefaceView view;

    public HintFillMapper(ColoringSurefaceView view) {
        this.view = view;
    }

    @Override
    public Object apply(Object o) throws Exception {
        MapRegion r = (MapRegion) o;
        AppLog.d("ColoringTextureView", "showHint hint");
        // A null item throws NullPointerException before anything is scheduled.
        Objects.requireNonNull(r, "The item is null");
        return RxJavaPlugins.onAssembly(new ObservableJust<>(r)).subscribeOn(Schedulers.computation()).compose(this.view.activityEvent).doOnNext(new HintFillConsumer(this, r));
    }

}
