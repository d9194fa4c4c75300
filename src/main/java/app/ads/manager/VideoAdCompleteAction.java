/*
 * RxJava completion action for MyVideoAdActivity that lets the user leave the screen once the
 * stream finishes.
 */
package app.ads.manager;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.ad.MyVideoAdActivity;

public class VideoAdCompleteAction implements io.reactivex.functions.Action {
    public final MyVideoAdActivity activity;

    public VideoAdCompleteAction(MyVideoAdActivity myVideoAdActivity) {
        this.activity = myVideoAdActivity;
    }

    @Override
    public void run() throws Exception {
        this.activity.backAllowed = true;
        // 0 is View.VISIBLE, which shows the back button.
        this.activity.ivBack.setVisibility(0);
    }
}
