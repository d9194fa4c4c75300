package app.library.image;

import app.data.model.ImageIndexEvent;

import io.reactivex.functions.Consumer;

/**
 * Turns an ImageIndexEvent into a recycler notification: a true flag removes the row at the index,
 * and false redraws it in place.
 */
public class ItemChangeConsumer implements Consumer<ImageIndexEvent> {

    public final ImageAdapter adapter;

    public ItemChangeConsumer(ImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void accept(ImageIndexEvent event) throws Exception {
        if(event.enabled) {
            adapter.notifyItemRemoved(event.value);
        } else {
            adapter.notifyItemChanged(event.value);
        }
    }
}
