package app.explore.series;

import android.content.Intent;
import android.view.View;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore2.series.SeriesActivity;

/**
 * The "more" button of the series row opens the list of all series.
 */
public class MoreClickListener implements View.OnClickListener {
    public final ExploreSectionDelegate owner;

    public MoreClickListener(ExploreSectionDelegate owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // No extras are passed, so every series row's "more" button opens the same list screen.
        owner.context.startActivity(new Intent(owner.context, SeriesActivity.class));
    }
}
