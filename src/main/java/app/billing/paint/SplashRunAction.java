/*
 * Action that, when run, sends the splash activity to the main screen through
 * SplashActivity.navigateToMain, holding only that activity.
 */
package app.billing.paint;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.SplashActivity;
import io.reactivex.functions.Action;

public class SplashRunAction implements Action {

    public final SplashActivity activity;

    public SplashRunAction(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() throws Exception {
        SplashActivity.navigateToMain(this.activity);
    }

}
