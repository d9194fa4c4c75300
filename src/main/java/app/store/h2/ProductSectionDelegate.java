/*
 * Binds a ProductsGroup section of the store list as a nested three-column grid of TipAdapter
 * cards. ItemBinder inflates item_store_tips_grid and wraps it in a ProductSectionHolder; every
 * bind then creates a new grid layout manager and adapter for that holder's grid.
 */
package app.store.h2;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.model.ProductsGroup;
import app.imagelist.IndexedCallback;
import adapter.binder.BinderViewHolder;
import adapter.binder.ItemBinder;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

public class ProductSectionDelegate extends ItemBinder {
    /**
     * Refers to the grid of the last bound section only.
     */
    public RecyclerView recyclerView;
    public View container;
    public Context context;
    public IndexedCallback clickListener;

    public ProductSectionDelegate(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_store_tips_grid;
    }

    @Override
    public BinderViewHolder createViewHolder(View view) {
        return new ProductSectionHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object o) {
        ProductsGroup group = (ProductsGroup) o;
        ProductSectionHolder holder = (ProductSectionHolder) viewHolder;

        // The grid is looked up in the itemView of the holder being bound.
        recyclerView = holder.itemView.findViewById(R.id.tips_grid);
        // GridLayoutManager extends LinearLayoutManager, so it can be held in that type; a new one
        // per bind is needed since a manager cannot be shared between RecyclerViews.
        LinearLayoutManager linearLayoutManager = new GridLayoutManager(context, 3);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // The callback is passed by value at bind time; assigning clickListener afterwards does
        // not reach adapters already made.
        TipAdapter adapter = new TipAdapter(context, group, clickListener);
        recyclerView.setAdapter(adapter);

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);
    }

    public class ProductSectionHolder extends BinderViewHolder {

        public ProductSectionHolder(View itemView) {
            super(itemView);
            // Stores the view in the delegate-wide container field.
            container = itemView;
        }
    }
}
