/*
 * Observer for WallpaperFinishActivity that, when its source completes, slides llTopDialog in from
 * above over 800 ms and back out six seconds later. Unlike the finish-screen version, the measured
 * height lives in this observer's own dialogHeight field, which the slide-in writes and the later
 * slide-out reads. The subscription handle goes to loadDisposable and the hide timer's to
 * timerDisposable; values and errors trigger nothing.
 */
package app.finish.listeners;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;

import com.trello.rxlifecycle3.android.ActivityEvent;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.paint.WallpaperFinishActivity;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

/**
 * 完成时让 llTopDialog 从屏幕上方滑入，6 秒后再滑出；对话框高度保存在 dialogHeight。
 */
public class WallpaperTopDialogObserver implements Observer<Long> {

    public final WallpaperFinishActivity activity;
    /**
     * Zero until the posted slide-in runs; both animations use it as their travel distance.
     */
    public int dialogHeight;

    public WallpaperTopDialogObserver(WallpaperFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        // Kept so the activity can cancel before the dialog appears.
        activity.loadDisposable = d;
    }

    @Override
    public void onNext(@NonNull Long value) {
    }

    @Override
    public void onError(@NonNull Throwable t) {
    }

    @Override
    public void onComplete() {
        // INVISIBLE keeps the dialog in the layout so its height can be measured, while hiding it
        // until the slide-in starts.
        activity.llTopDialog.setVisibility(View.INVISIBLE);

        // Posted so getHeight is read after layout; a 200 px dialog slides from -200 to 0.
        activity.llTopDialog.post(new Runnable() {
            @Override
            public void run() {
                activity.llTopDialog.setVisibility(View.VISIBLE);
                dialogHeight = activity.llTopDialog.getHeight();
                Animation anim = new TranslateAnimation(0.0f, 0.0f, -dialogHeight, 0.0f);
                anim.setDuration(800);
                anim.setFillEnabled(true);
                anim.setFillAfter(true);
                activity.llTopDialog.startAnimation(anim);
            }
        });

        // 6 秒后滑出
        activity.timerDisposable = Observable.timer(6L, TimeUnit.SECONDS)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object value) throws Exception {
                        Long tick = (Long) value;
                        // Moves up from the resting place by the stored height; fill-after leaves
                        // the dialog above its resting place.
                        Animation anim = new TranslateAnimation(0.0f, 0.0f, 0.0f, -dialogHeight);
                        anim.setDuration(800);
                        anim.setFillEnabled(true);
                        anim.setFillAfter(true);
                        activity.llTopDialog.startAnimation(anim);
                    }
                });
    }
}
