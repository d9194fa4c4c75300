/*
 * Sets a view to a fixed visibility when run, so the change can be posted and applied later.
 */
package app.explore.theme;

import android.view.View;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.theme.SectionShareActivity;

public class VisibilityRunnable implements Runnable {
    public final View view;
    public final int visibility;

    public VisibilityRunnable(SectionShareActivity artColoringActivity, View view,int visibility) {
        this.view=view;
        this.visibility=visibility;
    }

    @Override
    public void run() {
        view.setVisibility(visibility);
    }
}
