/*
 * Opens DailyUpdateActivity when the host has a listener, passing the fragment's date key as
 * currentDay and its remaining seconds as ts; without a listener the click does nothing.
 */
package app.explore.daily;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.safedk.android.utils.Logger;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.DailyUpdateActivity;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore2.NewExploreFragment;

public class DailyUpdateClickListener implements View.OnClickListener {
  public final DailyExploreAdapter host;

  public DailyUpdateClickListener(DailyExploreAdapter host) {
    this.host = host;
  }

  @Override public void onClick(View v) {
    DailyExploreAdapter.DailyListener hostListener = host.listener;
    if (hostListener != null) {
      // The listener must be a NewExploreFragment.DailyEntryListener, because its fragment
      // supplies the context and both extras.
      NewExploreFragment.DailyEntryListener listener =
          (NewExploreFragment.DailyEntryListener) hostListener;
      Context context = listener.fragment.getContext();
      NewExploreFragment fragment = listener.fragment;
      // The ts extra carries remainingSeconds, not a wall-clock time.
      long timestamp = fragment.remainingSeconds;
      String currentDay = fragment.dateKey;
      Intent intent = new Intent(context, DailyUpdateActivity.class);
      intent.putExtra("currentDay", currentDay);
      intent.putExtra("ts", timestamp);
      safedkStartActivity(context, intent);
    }
  }

  /**
   * Logs a fixed marker, returns on a null intent, then starts the activity from the given
   * context.
   */
  public static void safedkStartActivity(Context context, Intent intent) {
    Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
    if (intent == null) {
      return;
    }
    context.startActivity(intent);
  }
}
