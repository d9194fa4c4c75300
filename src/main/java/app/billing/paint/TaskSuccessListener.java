/*
 * Play Services task listener for a Void-result task that only logs "success"; the activity passed
 * in is discarded.
 */
package app.billing.paint;

import com.base.lib.utils.AppLog;
import com.google.android.gms.tasks.OnSuccessListener;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.BottomTabActivity;

public class TaskSuccessListener implements OnSuccessListener<Void> {

    public TaskSuccessListener(BottomTabActivity activity) {

    }

    @Override
    public void onSuccess(Void unused) {
        AppLog.d("---->", "success");
    }
}
