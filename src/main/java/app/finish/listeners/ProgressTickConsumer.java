/*
 * On the delayed tick, ties the paint view's work to the activity's destroy event and starts
 * loading the image into the view. It then registers ProgressColoringCallback, which begins the
 * region replay once loading ends. The callback reaches the activity through this object.
 */
package app.finish.listeners;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.paint.ProgressColorPaintActivity;

public class ProgressTickConsumer implements io.reactivex.functions.Consumer {
    public final ProgressColorPaintActivity activity;

    public ProgressTickConsumer(ProgressColorPaintActivity activity) {
        this.activity = activity;
    }

    @Override public void accept(Object aLong) throws Exception {
        activity.newPaintView.setActivityEvent(activity.bindUntilEvent(com.trello.rxlifecycle3.android.ActivityEvent.DESTROY));
        activity.newPaintView.loadImage(activity.imageInfo);
        activity.newPaintView.setOnLoadEndListener(new ProgressColoringCallback(this));
    }
}
