/*
 * Paints one stored region per replay tick. The tick's Long value serves as an index into
 * mapRegions, and the matching region is drawn on the paint view. An index at or past the end of
 * the list is skipped, so a list that shrank between load and replay cannot throw here.
 */
package app.finish.listeners;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.paint.ProgressColorPaintActivity;

import app.data.model.MapRegion;

public class ProgressItemConsumer implements io.reactivex.functions.Consumer {
    public final ProgressColorPaintActivity activity;

    public ProgressItemConsumer(ProgressColorPaintActivity activity) {
        this.activity = activity;
    }

    @Override public void accept(Object aLong) throws Exception {
        int pos = ((Long) aLong).intValue();
        if (pos < activity.mapRegions.size()) {
            MapRegion region = activity.mapRegions.get(pos);
            activity.newPaintView.paintRegion(region);
        }
    }
}
