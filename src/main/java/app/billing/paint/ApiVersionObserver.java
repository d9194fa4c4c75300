/*
 * Handles the result of the version request that SplashGaidConsumer sends, and reaches
 * SplashActivity through that consumer's splashActivity field. A response code of 1 clears
 * hasNewVersion. Any other code, or an error, calls SplashActivity.fetchAdConfig instead.
 */
package app.billing.paint;

import com.base.lib.api.bean.BaseResponse;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.SplashActivity;

public class ApiVersionObserver implements io.reactivex.Observer {
    public final SplashGaidConsumer splashCallback;

    public ApiVersionObserver(SplashGaidConsumer splashCallback) {
        this.splashCallback = splashCallback;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable p0) {

    }

    @Override
    public void onError(Throwable e) {
        SplashActivity.fetchAdConfig(splashCallback.splashActivity);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onNext(Object object) {
        BaseResponse response = (BaseResponse) object;
        // Only code 1 counts as success; a code of 0, for example, goes to fetchAdConfig just as
        // onError does.
        if (response.getCode() != 1) {
            SplashActivity.fetchAdConfig(splashCallback.splashActivity);
        } else {
            splashCallback.splashActivity.hasNewVersion = false;
        }
    }
}
