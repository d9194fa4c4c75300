/*
 * Binds a DiamondPackItem store row. Each bind clears the row's list container and rebuilds one
 * entry per product through ProductRows.fill in amount mode, so a recycled holder never keeps the
 * entries of its previous item.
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
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.adapter.store.item.DiamondPackItem;

/**
 * Store row of diamond packs; a tap on one goes to itemClickListener.
 */
public class DiamondPackBinder extends ItemBinder {
    /**
     * fill captures this value when a row binds, so a listener set later reaches only rows bound
     * afterwards; null makes taps do nothing.
     */
    public OnItemClickListener itemClickListener;

    public DiamondPackBinder(Context context) {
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
        // The cast needs every item routed here to be a DiamondPackItem; false selects the amount
        // text over the tips text.
        ProductRows.fill(list, ((DiamondPackItem) item).products, false, itemClickListener);
    }
}
