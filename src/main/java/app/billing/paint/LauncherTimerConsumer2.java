/*
 * Logs each tick value of the splash screen's launcher timer. The SplashActivity passed to the
 * constructor is not kept.
 */
package app.billing.paint;

import com.base.lib.utils.AppLog;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.SplashActivity;

import io.reactivex.functions.Consumer;

public class LauncherTimerConsumer2 implements Consumer<Long> {
    public LauncherTimerConsumer2(SplashActivity activity) {
    }

    @Override
    public void accept(Long aLong) throws Exception {
        AppLog.d("launcherTimer", aLong + "");
    }
}
