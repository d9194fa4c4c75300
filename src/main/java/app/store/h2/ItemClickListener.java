/*
 * Forwards a ProductAdapter buy-button click to the adapter's clickListener with the product at
 * the bind-time position; the product is looked up in group.products only when clicked.
 */
package app.store.h2;

import android.view.View;

public class ItemClickListener implements View.OnClickListener {
    public final ProductAdapter adapter;
    public final int position;

    public ItemClickListener(ProductAdapter adapter, int position) {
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
