/*
 * Observer for the splash loading stream (its completion log names Observable.zip). It stores the
 * subscription in activity.loadDisposable so the activity can dispose of it, and it navigates to
 * the main screen on each emitted item. Errors are ignored, so a failed stream does not navigate.
 */
package app.billing.paint;

import android.util.Log;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.SplashActivity;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SplashObserver implements Observer<Object> {

    public final SplashActivity activity;

    public SplashObserver(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.loadDisposable = d;
    }

    @Override
    public void onNext(Object o) {
        SplashActivity.navigateToMain(this.activity);
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
        Log.d("Observable.zip", "onComplete");
    }
}
