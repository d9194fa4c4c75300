/*
 * Forwards a TipAdapter buy-button click to the adapter's clickListener with the product at the
 * position captured at bind time; a null callback makes the click do nothing.
 */
package app.store.h2;

import android.view.View;

public class AdapterClickListener implements View.OnClickListener {
    public final TipAdapter adapter;
    public final int position;

    public AdapterClickListener(TipAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.clickListener != null) {
            adapter.clickListener.onResult(adapter.group.products.get(position), position);
        }
    }
}
