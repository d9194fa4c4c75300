/*
 * Binds a ProductsContainer section of the store list as a nested three-column grid of
 * ProductAdapter cards. The ItemBinder base inflates getLayoutId's layout and wraps it with
 * createViewHolder; each bind then wires a fresh layout manager and adapter into that view's grid.
 */
package app.store.h2;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.imagelist.IndexedCallback;
import app.ui.explore2.ProductsContainer;
import adapter.binder.BinderViewHolder;
import adapter.binder.ItemBinder;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

public class ProductGridDelegate extends ItemBinder {
    public IndexedCallback clickListener;
    /**
     * Holds only the grid from the most recent bind.
     */
    public RecyclerView recyclerView;
    public Context context;
    public View container;

    public ProductGridDelegate(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_store_section3_grid;
    }

    @Override
    public BinderViewHolder createViewHolder(View view) {
        return new GridHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object o) {
        ProductsContainer item = (ProductsContainer) o;
        GridHolder holder = (GridHolder) viewHolder;

        // The grid is looked up in the view of the holder being bound.
        recyclerView = viewHolder.itemView.findViewById(R.id.grid);
        // A new manager is needed per bind because a layout manager can serve only one
        // RecyclerView.
        LinearLayoutManager linearLayoutManager = new GridLayoutManager(context, 3);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // clickListener is copied into the adapter here, so it has to be set before the section
        // binds.
        ProductAdapter adapter = new ProductAdapter(context, item, clickListener);
        recyclerView.setAdapter(adapter);

        // Turning off nested scrolling keeps the outer list in charge of scrolling.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);

    }

    public class GridHolder extends BinderViewHolder {

        public GridHolder(View itemView) {
            super(itemView);
            // Stores the view in the delegate-wide container field.
            container = itemView;
        }
    }
}
