package app.billing.paint;

import android.util.Log;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.SplashFragment;

/**
 * Observer for the Observable.zip operation in SplashFragment.
 * Each emitted result signals that the splash is done.
 */
public class SplashZipObserver implements io.reactivex.Observer {

    public final SplashFragment fragment;

    public SplashZipObserver(SplashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
        Log.d("Observable.zip", "onComplete");
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {
    }

    @Override
    public void onNext(Object o) {
        SplashFragment.postSplashDone(fragment);
    }

    @Override
    public void onError(Throwable e) {
    }
}
