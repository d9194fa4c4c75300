/*
 * Play Services task listener that only logs "canceled" when the task is cancelled; the activity
 * argument is not kept.
 */
package app.billing.paint;

import com.base.lib.utils.AppLog;
import com.google.android.gms.tasks.OnCanceledListener;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.BottomTabActivity;

public class TaskCanceledListener implements OnCanceledListener {

    public TaskCanceledListener(BottomTabActivity activity) {

    }

    @Override
    public void onCanceled() {
        AppLog.d("---->", "canceled");
    }
}
