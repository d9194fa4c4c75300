/*
 * Consumer for a counting timer: each tick's Long value is used as an index into recordList, and
 * the matching region is painted on coloringFinishView, replaying the recorded coloring one region
 * per tick.
 */
package app.finish.listeners;

import app.data.model.MapRegion;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.paint.FinishColorPaintActivity;

import io.reactivex.functions.Consumer;

/**
 * 按计时器发出的序号，依次把对应记录交给 coloringFinishView 显示。
 */
public class PaintIndexConsumer implements Consumer {

    public final FinishColorPaintActivity activity;

    public PaintIndexConsumer(FinishColorPaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object value) throws Exception {
        int index = ((Long) value).intValue();
        // Ticks past the end of the list paint nothing; with 10 records, tick 10 and later are
        // skipped.
        if (index < activity.recordList.size()) {
            MapRegion record = activity.recordList.get(index);
            activity.coloringFinishView.paintRegion(record);
        }
    }
}
