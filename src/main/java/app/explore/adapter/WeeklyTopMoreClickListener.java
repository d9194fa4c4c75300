package app.explore.adapter;

import android.content.Intent;
import android.view.View;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.top.SyraVoActivity;

/**
 * Opens the weekly top list for the week and remote time the explore screen last gave the row.
 */
public class WeeklyTopMoreClickListener implements View.OnClickListener {
    public final ExploreFragment owner;

    public WeeklyTopMoreClickListener(ExploreFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.activity, SyraVoActivity.class);
        // The extras are read at click time, so the list opens with whatever week and timestamp
        // the fragment holds at that moment.
        intent.putExtra("week", owner.weekOfYear);
        intent.putExtra("remoteTimestamp", owner.timestamp);
        owner.activity.startActivity(intent);
    }
}
