/*
 * Hides the fragment's loading view, if there is one. Unlike StoryRefreshRunnable, it does not
 * call onLoadingFinished.
 */
package app.explore.stories;

import android.view.View;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.NewExploreFragment;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.StoriesLoadedConsumer;

public class StoryFallbackRunnable implements Runnable {
    public final StoriesLoadedConsumer owner;

    public StoryFallbackRunnable(StoriesLoadedConsumer owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        View loadingView = owner.fragment.loadingView;
        if (loadingView != null) {
            // 8 is View.GONE, so the view is hidden and takes no space in the layout.
            loadingView.setVisibility(8);
        }
    }
}
