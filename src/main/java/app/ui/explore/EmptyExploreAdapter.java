/*
 * Item binder for explore index entries that inflates adapter_explore_index_layout and wraps it in
 * a plain view holder. Binding only casts the holder and the data to their expected types and sets
 * nothing on the view, so the row shows whatever the layout holds.
 */
package app.ui.explore;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.base.lib.api.bean.ExploreIndexResponse;

import adapter.binder.ItemBinder;
import adapter.binder.BinderViewHolder;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

public class EmptyExploreAdapter extends ItemBinder {
    public EmptyExploreAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_explore_index_layout;
    }

    @Override
    public BinderViewHolder createViewHolder(View view) {
        return new EmptyExploreAdapter.EmptyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object data) {
        EmptyExploreAdapter.EmptyViewHolder gifViewHolder = (EmptyExploreAdapter.EmptyViewHolder) holder;
        ExploreIndexResponse response = (ExploreIndexResponse) data;


    }

    /**
     * Adds no fields, so the view holder carries no state beyond the base BinderViewHolder.
     */
    public class EmptyViewHolder extends BinderViewHolder {
        public EmptyViewHolder(View view) {
            super(view);
        }
    }
}
