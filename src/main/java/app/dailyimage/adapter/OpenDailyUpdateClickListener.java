/*
 * Opens DailyUpdateActivity with the current day string and the remaining milliseconds, both read
 * from the fragment behind the owner's listener; with no listener the tap does nothing. The start
 * goes through a wrapper that logs one fixed line before starting the activity.
 */
package app.dailyimage.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.safedk.android.utils.Logger;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.DailyUpdateActivity;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.NewExploreFragment;

public class OpenDailyUpdateClickListener implements View.OnClickListener {
    public final ExploreIndexAdapter owner;

    public OpenDailyUpdateClickListener(ExploreIndexAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        ExploreIndexAdapter.ExploreListener listener = this.owner.listener;
        if (listener != null) {
            // A non-null listener must be a NewExploreFragment.ExploreHandler, or this cast
            // throws.
            NewExploreFragment.ExploreHandler handler = (NewExploreFragment.ExploreHandler)listener;
            Context context = handler.outerFragment.getContext();
            long ts = handler.outerFragment.remainingMillis;
            String currentDay = handler.outerFragment.todayDateString;
            Intent intent = new Intent(context, DailyUpdateActivity.class);
            intent.putExtra("currentDay", currentDay);
            intent.putExtra("ts", ts);
            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, intent);
        }

    }

    /**
     * Logs with Logger.d, then starts the activity only for a non-null intent; context must not be
     * null.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent != null) {
            context.startActivity(intent);
        }
    }
}
