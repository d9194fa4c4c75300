/*
 * Turns an ImageIndexEvent into a RecyclerView notification on the adapter. A true flag reports
 * the row at that position as removed, and false reports it as changed.
 */
package app.explore.theme;

import app.data.model.ImageIndexEvent;
import io.reactivex.functions.Consumer;

public class ItemChangeConsumer implements Consumer {
    public final SectionAdapter adapter;
    public ItemChangeConsumer(SectionAdapter adapter) {
        this.adapter=adapter;
    }
    @Override
    public void accept(Object o) throws Exception {
        ImageIndexEvent indexEvent=(ImageIndexEvent) o;
        if(indexEvent.enabled){
            adapter.notifyItemRemoved(indexEvent.value);
        }else{
            adapter.notifyItemChanged(indexEvent.value);
        }
    }
}
