package app.dailyimage.adapter;

import app.model.ImageIndexEvent;

/**
 * Redraws the single row whose index the search reported.
 */
public class NotifyItemChangedConsumer implements u.a.v.d<ImageIndexEvent> {
    public final DailyImageAdapter adapter;

    public NotifyItemChangedConsumer(DailyImageAdapter dailyImageAdapter) {
        adapter = dailyImageAdapter;
    }

    @Override
    public void accept(ImageIndexEvent imageIndexEvent) throws Exception {
        adapter.notifyItemChanged(imageIndexEvent.position);
    }
}
