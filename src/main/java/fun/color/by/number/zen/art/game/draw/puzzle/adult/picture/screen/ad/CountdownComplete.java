/*
 * Runs when the video ad's countdown completes, and CountdownError reuses it on failure, so both
 * paths unlock Back the same way.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.screen.ad;

import android.view.View;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.ad.MyVideoAdActivity;
import io.reactivex.functions.Action;

/**
 * The video ad's countdown ended: Back is allowed and its button shows.
 */
public class CountdownComplete implements Action {
    public final MyVideoAdActivity activity;

    public CountdownComplete(MyVideoAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.backAllowed = true;
        // The flag is set before the null check, so Back is allowed even when the button view is
        // missing.
        if (activity.ivBack != null) {
            activity.ivBack.setVisibility(View.VISIBLE);
        }
    }
}
