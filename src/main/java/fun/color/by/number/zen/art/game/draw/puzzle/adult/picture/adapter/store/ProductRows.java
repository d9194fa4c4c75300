package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.adapter.store;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.lib.api.bean.ProductsBean;

import java.util.List;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.adapter.OnItemClickListener;

/**
 * Fills a store row's container with one entry per product (its amount, or its tips in a tips row, and its price); a tap
 * on an entry goes to the listener with the product and its index.
 */
final class ProductRows {
    private ProductRows() {
    }

    static void fill(LinearLayout container, List<ProductsBean> products, boolean tips, OnItemClickListener listener) {
        // Clears entries from an earlier bind so a recycled row does not grow.
        container.removeAllViews();
        // A null list leaves an empty row.
        if (products == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        for (int i = 0; i < products.size(); i++) {
            ProductsBean product = products.get(i);
            // Inflating against the container without attaching gives the entry the container's
            // layout params; addView attaches it.
            View row = inflater.inflate(R.layout.item_store_product, container, false);
            ((TextView) row.findViewById(R.id.store_product_amount)).setText(tips ? product.tips : product.amount);
            ((TextView) row.findViewById(R.id.store_product_price)).setText(product.price);
            // A copy per entry, so each tap reports its own index.
            final int position = i;
            row.setOnClickListener(v -> {
                // This is the listener passed to fill, not one set on the binder afterwards.
                if (listener != null) {
                    listener.onItemClick(product, position);
                }
            });
            container.addView(row);
        }
    }
}
