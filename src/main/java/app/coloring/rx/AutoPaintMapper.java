/*
 * Turns each MapRegion of an automatic-paint stream into its own one-item observable that runs
 * AutoPaintConsumer on the io scheduler, bound to the view's activityEvent transformer, so a
 * flatMap over these can paint regions concurrently.
 */
package app.coloring.rx;

import app.data.model.MapRegion;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.paint.ColoringSurefaceView;

import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableJust;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

public class AutoPaintMapper implements Function {

    public final ColoringSurefaceView view;

    public AutoPaintMapper(ColoringSurefaceView owner) {
        this.view = owner;
    }

    @Override
    public Object apply(Object o) throws Exception {
        MapRegion r = (MapRegion) o;
        // A null item fails here with a NullPointerException before any observable is built.
        Objects.requireNonNull(r, "The item is null");
        return RxJavaPlugins.onAssembly(new ObservableJust<>(r)).subscribeOn(Schedulers.io()).compose(this.view.activityEvent).doOnNext(new AutoPaintConsumer(this));
    }
}
