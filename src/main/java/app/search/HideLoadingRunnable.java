/*
 * Touches the holder activity's loading view and adapter, so it belongs on the main thread that
 * owns those views.
 */
package app.search;

import android.view.View;

import app.event.SearchResultsLoadedEvent;

import org.greenrobot.eventbus.EventBus;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.SearchImageResultActivity.ResultHolder;

/**
 * Hides the loading view and redraws the results before posting SearchResultsLoadedEvent on
 * EventBus.getDefault().
 */
public class HideLoadingRunnable implements Runnable {

    public final ResultHolder holder;

    public HideLoadingRunnable(ResultHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.activity.loadingView.setVisibility(View.GONE);
        holder.activity.adapter.notifyDataSetChanged();
        // Posting comes after the redraw request, so subscribers react once the adapter has been
        // told its data changed.
        EventBus.getDefault().post(new SearchResultsLoadedEvent());
    }
}
