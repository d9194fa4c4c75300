/*
 * When a dialog closes, fades out the image views of the series list items at positions 3 and 4
 * over one second. Each animation is handed to a CrossFadeListener. The activity is then told to
 * mark those positions unlocked.
 */
package app.explore.series;

import android.content.DialogInterface;
import android.view.View;
import android.view.animation.AlphaAnimation;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore2.series.SeriesImageListActivity;

import java.util.ArrayList;

public class DialogDismissAnimator implements DialogInterface.OnDismissListener {
    public final SeriesImageListActivity activity;

    public DialogDismissAnimator(SeriesImageListActivity a) {
        this.activity = a;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ArrayList<Integer> positions = new ArrayList<>();
        positions.add(3);
        positions.add(4);
        ImageListAdapter adapter = activity.adapter;
        // Fade out the item views at the given positions before unlocking them
        for (Integer pos : positions) {
            // Positions beyond the adapter's current data are skipped. For example, with 4 items
            // only position 3 animates.
            if (pos < adapter.getData().size()) {
                View iv = adapter.getViewByPosition(pos, R.id.imageView);
                View flag = adapter.getViewByPosition(pos, R.id.permantUnlockView);
                AlphaAnimation ani = new AlphaAnimation(1, 0);
                ani.setDuration(1000);
                ani.setAnimationListener(new CrossFadeListener(adapter, iv, flag));
                // A view may not be found for a position; such an item gets no animation, but it
                // still reaches markUnlocked below.
                if (iv != null) {
                    iv.startAnimation(ani);
                }
            }
        }
        // All listed positions are passed here, including skipped ones. This call runs right away,
        // not after the fade ends.
        activity.markUnlocked(positions, false);
    }
}
