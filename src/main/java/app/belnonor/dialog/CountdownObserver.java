/*
 * Drives the lucky-wheel dialog's countdown from a repeating RxJava source: on each tick it
 * recomputes the whole seconds left until the dialog's next spin time and either refreshes the
 * timer text or, once that time has passed, clears the wait, hides the timer and stops the ticks.
 */
package app.belnonor.dialog;

import android.view.View;

import com.base.lib.utils.TimeUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class CountdownObserver implements Observer<Long> {
    public final BelnoNorDialog2 dialog;

    public CountdownObserver(BelnoNorDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Kept on the dialog so onNext can dispose the subscription itself when the countdown runs
        // out.
        dialog.disposable = d;
    }

    @Override
    public void onNext(Long second) {
        // 下次奖盘时间大于现在时间，才显示
        long countdown = (dialog.nextSpinTime - TimeUtils.getNowMills()) / 1000;
        // Integer division truncates toward zero, so 1500 ms left gives 1 and -500 ms gives 0,
        // keeping the timer shown until a full second has passed.
        if (countdown >= 0) {
            String date = TimeUtils.secondToTime(countdown);
            dialog.timerText.setText(dialog.context.getResources().getString(2131886759) + " " + date + " ");
        } else {
            dialog.nextSpinTime = 0;
            dialog.timerLayout.setVisibility(View.INVISIBLE);
            dialog.disposable.dispose();
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
