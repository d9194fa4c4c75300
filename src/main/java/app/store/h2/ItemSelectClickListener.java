/*
 * Forwards a tap on a StrikePriceDelegate banner title to the delegate's clickListener with the
 * bound item.
 */
package app.store.h2;

import android.view.View;

import app.ui.explore2.PlaceholderHolder;

public class ItemSelectClickListener  implements View.OnClickListener{
    public final PlaceholderHolder item;
    public final StrikePriceDelegate delegate;
    public final StrikePriceDelegate.StrikePriceHolder holder;

    public ItemSelectClickListener(StrikePriceDelegate delegate, PlaceholderHolder item, StrikePriceDelegate.StrikePriceHolder holder) {
        this.item = item;
        this.delegate = delegate;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (delegate.clickListener != null) {
            // Position is read at click time and may be RecyclerView.NO_POSITION (-1) if the row
            // was removed or the adapter has pending changes.
            delegate.clickListener.onResult(item, holder.getAdapterPosition());
        }
    }
}
