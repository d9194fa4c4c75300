/*
 * When the region replay completes, hides the animated paint view and shows the static preview
 * again, undoing the swap made by ProgressColoringCallback.
 */
package app.finish.listeners;

import android.view.View;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.paint.ProgressColorPaintActivity;

public class ProgressCompleteAction implements io.reactivex.functions.Action {
    public final ProgressColorPaintActivity activity;

    public ProgressCompleteAction(ProgressColorPaintActivity activity) {
        this.activity = activity;
    }

    @Override public void run() throws Exception {
        activity.newPaintView.setVisibility(View.GONE);
        activity.ivShow.setVisibility(View.VISIBLE);
    }
}
