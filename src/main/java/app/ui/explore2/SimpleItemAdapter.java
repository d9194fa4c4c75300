/*
 * An ItemBinder for string items: createViewHolder wraps each item view in an ItemViewHolder, and
 * getLayoutId returns a fixed layout resource id.
 */
package app.ui.explore2;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SimpleItemAdapter extends adapter.binder.ItemBinder {

    public SimpleItemAdapter(Context context) {
        super(context);
    }

    public class ItemViewHolder extends adapter.binder.BinderViewHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object s) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        String text = (String) s;
    }

    @Override
    public adapter.binder.BinderViewHolder createViewHolder(View itemView) {
        return new ItemViewHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return 2131558584;
    }
}
