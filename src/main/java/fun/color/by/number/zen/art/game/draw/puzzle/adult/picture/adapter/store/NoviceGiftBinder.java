/*
 * Binds the novice gift store row by wiring its buy button to buyListener; nothing else in the row
 * is set from the item.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.adapter.store;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import adapter.binder.BinderViewHolder;
import adapter.binder.ItemBinder;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.adapter.OnItemClickListener;

/**
 * Store row of the new user's gift; its buy button goes to buyListener.
 */
public class NoviceGiftBinder extends ItemBinder {
    public OnItemClickListener buyListener;

    public NoviceGiftBinder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_store_novice_gift;
    }

    @Override
    public BinderViewHolder createViewHolder(View view) {
        return new BinderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // buyListener is read at tap time, not at bind, so a listener set later still works.
        // getAdapterPosition gives the row's current index, or RecyclerView.NO_POSITION (-1) while
        // the row is being removed.
        holder.itemView.findViewById(R.id.store_gift_buy).setOnClickListener(v -> {
            if (buyListener != null) {
                buyListener.onItemClick(item, holder.getAdapterPosition());
            }
        });
    }
}
