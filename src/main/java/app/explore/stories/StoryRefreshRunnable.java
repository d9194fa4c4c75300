/*
 * Hides the fragment's loading view when present. It then calls
 * NewExploreFragment.onLoadingFinished for the fragment even when the loading view is null.
 */
package app.explore.stories;

import android.view.View;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.NewExploreFragment;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.StoriesLoadedConsumer;

public class StoryRefreshRunnable implements Runnable {
    public final StoriesLoadedConsumer owner;

    public StoryRefreshRunnable(StoriesLoadedConsumer owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        View loadingView = owner.fragment.loadingView;
        if (loadingView != null) {
            // 8 is View.GONE, so the view is hidden and takes no layout space.
            loadingView.setVisibility(8);
        }
        NewExploreFragment.onLoadingFinished(owner.fragment);
    }
}
