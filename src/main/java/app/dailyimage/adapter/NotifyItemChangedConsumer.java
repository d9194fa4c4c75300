/*
 * Calls notifyItemChanged with the index carried by an ImageIndexEvent, so the adapter rebinds
 * that row.
 */
package app.dailyimage.adapter;

import app.data.model.ImageIndexEvent;

public class NotifyItemChangedConsumer implements io.reactivex.functions.Consumer<ImageIndexEvent> {
    public final DailyImageAdapter adapter;

    public NotifyItemChangedConsumer(DailyImageAdapter dailyImageAdapter) {
        adapter = dailyImageAdapter;
    }

    @Override
    public void accept(ImageIndexEvent imageIndexEvent) throws Exception {
        adapter.notifyItemChanged(imageIndexEvent.value);
    }
}
