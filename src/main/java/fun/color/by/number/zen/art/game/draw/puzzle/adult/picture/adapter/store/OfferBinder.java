/*
 * Supplies the special offer store row. getLayoutId names item_store_offer, createViewHolder wraps
 * the view in a plain BinderViewHolder, and onBindViewHolder sets nothing. Every offer row
 * therefore shows its layout as inflated, whatever item it gets.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.adapter.store;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import adapter.binder.BinderViewHolder;
import adapter.binder.ItemBinder;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

/**
 */
public class OfferBinder extends ItemBinder {
    public final Callback callback;

    public OfferBinder(Context context, Callback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_store_offer;
    }

    @Override
    public BinderViewHolder createViewHolder(View view) {
        return new BinderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
    }

    public interface Callback {
    }
}
