/*
 * Hides the date text when DailyPromptClickListener's two-second timer completes, on the main
 * thread where that timer is observed.
 */
package app.dailyimage.adapter;

import android.view.View;

import io.reactivex.functions.Action;

public class HideViewAction implements Action {
    public final DailyImageHolder adapter;

    public HideViewAction(final DailyImageHolder adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() throws Exception {
        adapter.dateText.setVisibility(View.GONE);
    }
}
