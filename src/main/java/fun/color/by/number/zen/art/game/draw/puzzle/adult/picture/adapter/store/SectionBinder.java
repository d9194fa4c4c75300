/*
 * Supplies the store's section title rows. Each view is wrapped in a plain BinderViewHolder, and
 * binding leaves the row as inflated, so a SectionItem's title is not written into it here. The
 * constructor fixes noviceGiftsActive and callback for the binder's lifetime.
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
 * Section title row of the store; noviceGiftsActive tells whether the gift row sits above it.
 */
public class SectionBinder extends ItemBinder {
    /**
     * Final, so a change in whether the gift row is shown needs a new binder.
     */
    public final boolean noviceGiftsActive;
    public final Callback callback;

    public SectionBinder(Context context, boolean noviceGiftsActive, Callback callback) {
        super(context);
        this.noviceGiftsActive = noviceGiftsActive;
        this.callback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_store_section;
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
