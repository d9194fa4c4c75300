/*
 * Runs when a fade sequence ends: it bumps the view's adapterIndex counter and then restarts the
 * hint timer, either at once or after one second. The pending timer is stored in
 * view.pathDisposable so the view can cancel the restart.
 */
package app.coloring.rx;

import com.base.lib.utils.AppLog;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.paint.ColoringSurefaceView;

import io.reactivex.Observable;
import io.reactivex.functions.Action;

import java.util.concurrent.TimeUnit;

/**
 * 闪烁结束后重新启动提示计时
 */
public class AlphaStartTask implements Action {

    private final ColoringSurefaceView view;

    public AlphaStartTask(ColoringSurefaceView view) {
        this.view = view;
    }

    @Override
    public void run() throws Exception {

        //奇数次立即开始，偶数次延迟 1 秒
        long millis = 0;
        // The increment happens before the parity test, so the first run sees 1 (odd, no delay)
        // and the second sees 2 (one-second delay).
        ++view.adapterIndex;

        if (view.adapterIndex % 2 == 0) {
            millis = 1000;
        }
        AppLog.d("setAlpha", "end");
        view.pathDisposable = Observable
                .timer(millis, TimeUnit.MILLISECONDS)
                .doOnComplete(() -> {
                    AppLog.d("setAlpha", "start");
                    view.startHintTimer();
                })
                .subscribe();

    }
}
