/*
 * When the dialog it listens to is dismissed, fades out the image containers at grid positions 3
 * and 4 over one second and then asks the activity to unlock those positions.
 */
package app.explore.series2;

import android.content.DialogInterface;
import android.view.View;
import android.view.animation.AlphaAnimation;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.series.SeriesImageListActivity;

import java.util.ArrayList;

public class RewardDismissListener implements DialogInterface.OnDismissListener {

    public final SeriesImageListActivity activity;

    public RewardDismissListener(SeriesImageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ArrayList<Integer> indices = new ArrayList<>();
        indices.add(3);
        indices.add(4);

        ImageGridAdapter adapter2 = activity.imageAdapter;
        // Fade out the views of the listed positions that exist in the adapter
        for (Integer index : indices) {
            // Positions past the data are skipped for the animation only. With four items,
            // position 3 fades and position 4 does not, yet both still go to unlockIndices.
            if (index < adapter2.getData().size()) {
                View iconView = adapter2.getViewByPosition(index, R.id.image_contain);
                View stampView = adapter2.getViewByPosition(index, 2131362319);
                AlphaAnimation animation = new AlphaAnimation(1f, 0f);
                animation.setDuration(1000);
                animation.setAnimationListener(new FadeTransitionListener(adapter2, iconView, stampView));
                // The stamp view is passed to the listener even when it is null; only a missing
                // container skips the animation.
                if (iconView != null) iconView.startAnimation(animation);
            }
        }
        activity.unlockIndices(indices, false);
    }
}
