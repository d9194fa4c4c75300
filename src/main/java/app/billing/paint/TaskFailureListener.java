/*
 * Play Services task listener that logs the exception's message when the task fails. It takes no
 * further action and does not keep the activity.
 */
package app.billing.paint;

import androidx.annotation.NonNull;

import com.base.lib.utils.AppLog;
import com.google.android.gms.tasks.OnFailureListener;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.BottomTabActivity;

public class TaskFailureListener implements OnFailureListener {

    public TaskFailureListener(BottomTabActivity activity) {

    }

    @Override
    public void onFailure(@NonNull Exception e) {
        AppLog.d("---->", "onFailure = " + e.getMessage());
    }
}
