/*
 * Observer that, once its source completes, slides llTopDialog down from above over 800 ms and
 * slides it back up six seconds later. The dialog's measured height is stored in the activity's
 * pendingCount and shared by both animations. The subscription handle goes to
 * achievementDisposable and the hide timer's handle to dialogDisposable; values and errors trigger
 * nothing, so an error never shows the dialog.
 */
package app.finish.listeners;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;

import com.trello.rxlifecycle3.android.ActivityEvent;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.paint.FinishColorPaintActivity;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

/**
 * 完成时让 llTopDialog 从屏幕上方滑入，6 秒后再滑出。
 */
public class TopDialogObserver implements io.reactivex.Observer<Long> {

    public final FinishColorPaintActivity activity;

    public TopDialogObserver(FinishColorPaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        // Kept so the activity can cancel the wait before the dialog is shown.
        activity.achievementDisposable = d;
    }

    @Override
    public void onNext(@NonNull Long value) {
    }

    @Override
    public void onError(@NonNull Throwable t) {
    }

    @Override
    public void onComplete() {
        // 先以不可见状态完成布局，取得高度后再滑入
        activity.llTopDialog.setVisibility(View.INVISIBLE);
        // Posting waits for the layout pass; INVISIBLE still takes layout space, so getHeight
        // returns the real height where GONE would give 0.
        activity.llTopDialog.post(new Runnable() {
            @Override
            public void run() {
                activity.llTopDialog.setVisibility(View.VISIBLE);
                activity.pendingCount = activity.llTopDialog.getHeight();
                // Starts one full height above its resting place; a height of 180 gives a start
                // offset of -180 px ending at 0.
                Animation slideDown = new TranslateAnimation(0.0f, 0.0f, -activity.pendingCount, 0.0f);
                slideDown.setDuration(800L);
                slideDown.setFillEnabled(true);
                // Fill-after keeps the dialog at its final position once the animation ends.
                slideDown.setFillAfter(true);
                activity.llTopDialog.startAnimation(slideDown);
            }
        });

        // 6 秒后滑出
        activity.dialogDisposable = Observable.timer(6L, TimeUnit.SECONDS)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object value) throws Exception {
                        Long tick = (Long) value;
                        // Reverse of the slide-in, from 0 to minus pendingCount, with fill-after
                        // keeping the dialog above its resting place.
                        Animation slideUp = new TranslateAnimation(0.0f, 0.0f, 0.0f, -activity.pendingCount);
                        slideUp.setDuration(800L);
                        slideUp.setFillEnabled(true);
                        slideUp.setFillAfter(true);
                        activity.llTopDialog.startAnimation(slideUp);
                    }
                });
    }
}
