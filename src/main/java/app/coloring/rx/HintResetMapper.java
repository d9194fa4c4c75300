/*
 * Wraps each region of a hint-removal stream in a one-item observable on the io scheduler, bound
 * to activityEvent, which runs HintResetConsumer for that region and lets the caller flat-map all
 * regions concurrently.
 */
package app.coloring.rx;

import app.data.model.MapRegion;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.paint.ColoringSurefaceView;

import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableJust;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

public class HintResetMapper implements Function {

    public final ColoringSurefaceView view;

    public HintResetMapper(ColoringSurefaceView view) {
        this.view = view;
    }

    @Override
    public Object apply(Object o) throws Exception {
        MapRegion r = (MapRegion) o;
        // Null items fail fast with NullPointerException.
        Objects.requireNonNull(r, "The item is null");
        return RxJavaPlugins.onAssembly(new ObservableJust<>(r)).subscribeOn(Schedulers.io()).compose(this.view.activityEvent).doOnNext(new HintResetConsumer(this, r));
    }
}
