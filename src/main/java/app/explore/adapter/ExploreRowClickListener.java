package app.explore.adapter;

import android.content.Intent;
import android.view.View;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.theme.ThemeMoreActivity;

/**
 * The "go" button of the theme story row opens the screen with all theme stories.
 */
public class ExploreRowClickListener implements View.OnClickListener {
    public final ExploreRowDelegate owner;

    public ExploreRowClickListener(ExploreRowDelegate owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Started without FLAG_ACTIVITY_NEW_TASK, so owner.context must be an Activity.
        owner.context.startActivity(new Intent(owner.context, ThemeMoreActivity.class));
    }
}
