/*
 * Runs when the paint surface reports its first frame. It logs whether the MREC timer has already
 * fired, sets isSurfaceViewLoaded on the holder's activity so that MrecTimerTask can show the
 * paint view, and hides the loading view.
 */
package app.billing.paint;

import com.base.lib.utils.AppLog;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.VectorPaintActivity.FrameHolder;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.VectorPaintActivity;

public class FirstFrameTask implements Runnable {
    public final FrameHolder holder;

    public FirstFrameTask(FrameHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        AppLog.d("createMrec", "onFirstFrameComplete    ,isisMrecTimerCompleted:" + holder.activity.mrecPending);
        holder.activity.isSurfaceViewLoaded = true;
        VectorPaintActivity.hideLoading(holder.activity);
    }
}
