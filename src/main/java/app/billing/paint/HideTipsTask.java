/*
 * Hides the hint for ResetTipsObserver on the UI thread. It clears isTipShowing, cancels any
 * running tip animation and removes tipView from the layout.
 */
package app.billing.paint;

import android.view.View;

public class HideTipsTask implements Runnable {
    public final ResetTipsObserver holder;

    public HideTipsTask(ResetTipsObserver holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.activity.isTipShowing = false;
        if (holder.activity.tipAnimSet != null) {
            holder.activity.tipAnimSet.cancel();
        }
        holder.activity.tipView.setVisibility(View.GONE);
    }
}
