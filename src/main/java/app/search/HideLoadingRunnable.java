package app.search;

import android.view.View;

import app.event.SearchResultsLoadedEvent;

import e0.b.a.c_2;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.SearchImageResultActivity.ResultHolder;

/**
 * Hides the loading view and redraws the results before posting SearchResultsLoadedEvent on
 * c_2.c().
 */
public class HideLoadingRunnable implements Runnable {

    public final ResultHolder holder;

    public HideLoadingRunnable(ResultHolder holder) {
        this.holder = holder;
    }

    /**
     * Touches views, so it has to run on the main thread.
     */
    @Override
    public void run() {
        holder.activity.loadingView.setVisibility(View.GONE);
        holder.activity.adapter.notifyDataSetChanged();
        c_2.c().h(new SearchResultsLoadedEvent());
    }
}
