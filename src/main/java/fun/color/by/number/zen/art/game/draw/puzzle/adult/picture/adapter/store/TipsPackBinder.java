/*
 * Binds a TipsPackItem store row. Each bind clears the list container and rebuilds it through
 * ProductRows.fill in tips mode, so every entry shows a product's tips text and its price. A tap
 * reports the product together with its index in the row.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.adapter.store;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import adapter.binder.BinderViewHolder;
import adapter.binder.ItemBinder;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.adapter.OnItemClickListener;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.model.TipsPackItem;

/**
 * Store row of tip packs; the first entry is the watch-an-ad one; a tap on one goes to itemClickListener.
 */
public class TipsPackBinder extends ItemBinder {
    /**
     * Captured by fill when a row binds, so set it before binding; null makes taps do nothing.
     */
    public OnItemClickListener itemClickListener;

    public TipsPackBinder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_store_pack;
    }

    @Override
    public BinderViewHolder createViewHolder(View view) {
        return new BinderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        LinearLayout list = holder.itemView.findViewById(R.id.store_pack_list);
        // true picks product.tips over amount. The row shares item_store_pack and its
        // store_pack_list container with the diamond row, and the cast needs a TipsPackItem.
        ProductRows.fill(list, ((TipsPackItem) item).products, true, itemClickListener);
    }
}
