/*
 * Logs each Long it receives under the launcherTimer tag; the SplashFragment passed to the
 * constructor is not kept, and a non-Long value throws ClassCastException.
 */
package app.billing.paint;

import com.base.lib.utils.AppLog;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.SplashFragment;

public class LauncherTimerConsumer implements io.reactivex.functions.Consumer {

    public LauncherTimerConsumer(SplashFragment splashFragment) {
    }

    @Override
    public void accept(Object obj) throws Exception {
        Long l = (Long) obj;
        AppLog.d("launcherTimer", "" + l);
    }
}
