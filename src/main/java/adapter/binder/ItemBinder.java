package adapter.binder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binds one type of item of a {@link MultiTypeAdapter}: gives the row layout, creates the holder
 * for the inflated row and fills it with the item.
 */
public abstract class ItemBinder {
    public Context context;

    public ItemBinder(Context context) {
        this.context = context;
    }

    public abstract int getLayoutId();

    public abstract BinderViewHolder createViewHolder(View view);

    public abstract void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item);
}
