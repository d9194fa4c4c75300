/*
 * An RxJava Action that, when run, calls the static SplashFragment.postSplashDone with the
 * fragment given at construction; it holds no other state.
 */
package app.billing.paint;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.SplashFragment;

public class SplashStartRunnable implements io.reactivex.functions.Action {
    public final SplashFragment fragment;

    public SplashStartRunnable(SplashFragment splashFragment) {
        this.fragment = splashFragment;
    }

    @Override
    public void run() throws Exception {
        SplashFragment.postSplashDone(this.fragment);
    }
}
