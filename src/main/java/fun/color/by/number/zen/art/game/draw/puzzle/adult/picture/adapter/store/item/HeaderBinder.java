/*
 * Supplies the store's header row. getLayoutId names item_store_header, createViewHolder wraps the
 * view in a plain BinderViewHolder, and binding sets nothing, so the header shows exactly what its
 * layout holds whatever item it gets.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.adapter.store.item;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import adapter.binder.BinderViewHolder;
import adapter.binder.ItemBinder;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

/**
 * Header row at the top of the store.
 */
public class HeaderBinder extends ItemBinder {

    public HeaderBinder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_store_header;
    }

    @Override
    public BinderViewHolder createViewHolder(View view) {
        return new BinderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
    }
}
