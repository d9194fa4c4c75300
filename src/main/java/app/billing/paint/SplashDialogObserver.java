/*
 * Reacts to a splash-time server check. A response code other than 1, or any error, continues
 * startup through SplashFragment.fetchAdConfig on the fragment held by the owning
 * SplashGaidConsumer2. Code 1 instead shows a dialog whose only button opens the review page, and
 * startup does not continue from this observer.
 */
package app.billing.paint;

import android.app.AlertDialog;

import com.base.lib.api.bean.BaseResponse;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.SplashFragment;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SplashDialogObserver implements Observer<BaseResponse> {

    /**
     * Its fragment field is the only route to the fragment used for both outcomes.
     */
    public final SplashGaidConsumer2 splashGaidConsumer2;

    public SplashDialogObserver(SplashGaidConsumer2 splashGaidConsumer2) {
        this.splashGaidConsumer2 = splashGaidConsumer2;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseResponse baseResponse) {
        if (baseResponse.getCode() != 1) {
            SplashFragment.fetchAdConfig(this.splashGaidConsumer2.fragment);
        } else {
            SplashFragment fragment = this.splashGaidConsumer2.fragment;
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
            builder.setMessage(2131886813);
            // Back and outside taps cannot dismiss the dialog, so its single button is the only
            // way to act on it.
            builder.setCancelable(false);
            builder.setPositiveButton(2131886808, new SplashDialogClickListener(fragment));
            builder.show();
        }
    }

    @Override
    public void onError(Throwable e) {
        // An error takes the same path as a non-1 code, so a failed check still lets startup go
        // on.
        SplashFragment.fetchAdConfig(this.splashGaidConsumer2.fragment);
    }

    @Override
    public void onComplete() {
    }

}
