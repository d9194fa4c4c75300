package app.ui.explore;

import android.view.View;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore2.NewExploreFragment;

/**
 * Hides the fragment's overlay view when it runs, and does nothing if that view is null.
 */
public class HideViewTask implements Runnable {
    public final NewExploreFragment.ExploreFragmentCallback fragment;

    public HideViewTask(NewExploreFragment.ExploreFragmentCallback fragment) {
        this.fragment = fragment;
    }


    @Override
    public void run() {
        View v = fragment.this$0.overlayView;
        if (v != null) {
            v.setVisibility(View.GONE);
        }
    }
}
