package app.billing.paint;

import android.view.View;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.VectorPaintActivity;

/**
 * Shows the find-tips prompt (the activity's view stub) once the tips timer decides it is due.
 * Nothing is shown while the activity is closing.
 */
public class ShowTipsRunnable implements Runnable {
    public final VectorPaintActivity activity;

    public ShowTipsRunnable(VectorPaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The runnable runs some time after it is posted. A closing activity is left alone rather
        // than having its views touched.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // The first call inflates the stub; later calls keep the inflated prompt visible.
        activity.viewStubFindTipsDialog.setVisibility(View.VISIBLE);
    }
}
