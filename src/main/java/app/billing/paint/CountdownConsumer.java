package app.billing.paint;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.VectorPaintActivity;

import java.util.concurrent.TimeUnit;

/**
 * Starts a 100 ms timer that fills the unfilled regions one per tick.
 */
public class CountdownConsumer implements u.a.v.d<Integer> {

    public final VectorPaintActivity activity;

    public CountdownConsumer(VectorPaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Integer num) throws Exception {
        if (num.intValue() > 0) {
            int regionCount = num;
            if (regionCount == 0) {
                activity.finish();
            } else {
                // Bound to the activity's DESTROY. Ticks go to PaintTimerConsumer, errors to
                // PaintLoadErrorConsumer and completion to PaintLoadRunnable.
                u.a.e.d(0L, regionCount, 0L, 100, TimeUnit.MILLISECONDS)
                 .f(regionCount, false, false)
                 .a(activity.bindUntilEvent(c.w.a.g.a.DESTROY))
                 .l(u.a.z.a.b)
                 .e(u.a.s.a.a.a())
                 .h(new PaintTimerConsumer(activity, 100), new PaintLoadErrorConsumer(activity), new PaintLoadRunnable(activity), u.a.w.e.a.f.INSTANCE);
            }
        }
    }
}
