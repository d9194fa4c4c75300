/*
 * Calls notifyDataSetChanged on every ThemeStoryAdapter in the fragment's story adapter rows, so
 * each row rebinds all of its items.
 */
package app.explore.stories;

import app.explore.adapter.ThemeStoryAdapter;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.NewExploreFragment;

public class RefreshStoryRunnable implements Runnable {
    public final NewExploreFragment.StoryAdapterHolder owner;

    public RefreshStoryRunnable(NewExploreFragment.StoryAdapterHolder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        for (ThemeStoryAdapter adapter : owner.fragment.storyAdapter.rows) {
            adapter.notifyDataSetChanged();
        }
    }
}
