/*
 * Runs when the MREC timer ends and sets mrecPending. If the paint surface has already loaded, it
 * shows the paint view and hides the loading view at once. Otherwise ShowPaintTask does this
 * later, once it sees mrecPending.
 */
package app.billing.paint;

import com.base.lib.utils.AppLog;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.VectorPaintActivity;

import io.reactivex.functions.Action;

public class MrecTimerTask implements Action {

    public final VectorPaintActivity activity;

    public MrecTimerTask(VectorPaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() throws Exception {
        activity.mrecPending = true;
        AppLog.d("createMrec", "createMrecTimer,  isSurfaceViewLoaded:" + activity.isSurfaceViewLoaded);
        if (activity.isSurfaceViewLoaded) {
            //show  banner ad
            VectorPaintActivity.showPaintView(activity);
            VectorPaintActivity.hideLoading(activity);
        }
    }
}
