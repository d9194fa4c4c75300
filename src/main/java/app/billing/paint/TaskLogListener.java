/*
 * One shared listener for Play services tasks; onComplete reads BottomTabActivity.TAG into a local
 * and ignores the task, its result and any failure.
 */
package app.billing.paint;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.BottomTabActivity;

public final class TaskLogListener implements OnCompleteListener {
    public static final TaskLogListener INSTANCE = new TaskLogListener();

    @Override
    public final void onComplete(Task task) {
        String str = BottomTabActivity.TAG;
    }
}
