/*
 * Action run when a stream completes (its log names doOnComplete): it hides the paint activity's
 * rlDoubleTips view and logs.
 */
package app.billing.paint;

import android.view.View;

import com.base.lib.utils.AppLog;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.VectorPaintActivity;
import io.reactivex.functions.Action;

public class DoubleTipsCompleteAction implements Action {

    public final VectorPaintActivity activity;

    public DoubleTipsCompleteAction(VectorPaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() throws Exception {
        this.activity.rlDoubleTips.setVisibility(View.GONE);
        AppLog.d("initDoubleTipsView", "doOnComplete  ");
    }
}
