/*
 * Runs as a side effect of the delay timer in ProgressLayoutRunnable, before the tick moves to the
 * main thread. It fetches the stored regions for the current image id into mapRegions and ignores
 * the tick value.
 */
package app.finish.listeners;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.paint.ProgressColorPaintActivity;

public class ProgressDataLoader implements io.reactivex.functions.Consumer {
    public final ProgressColorPaintActivity activity;

    public ProgressDataLoader(ProgressColorPaintActivity activity) {
        this.activity = activity;
    }

    @Override public void accept(Object aLong) throws Exception {
        activity.mapRegions = activity.finishedStore.findByImageId(activity.imageInfo.id);
    }
}
