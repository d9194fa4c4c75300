/*
 * Runnable that hides the explore fragment's gif view by setting it to GONE, and does nothing when
 * that view is null at run time.
 */
package app.ui.explore;

import android.view.View;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore2.NewExploreFragment;

public class HideViewTask implements Runnable {
    public final NewExploreFragment fragment;

    public HideViewTask(NewExploreFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void run() {
        View v = fragment.gifView;
        if (v != null) {
            v.setVisibility(View.GONE);
        }
    }
}
