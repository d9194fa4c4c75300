package app.ui.explore2;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SimpleItemAdapter extends c.v.b.b {

    public SimpleItemAdapter(Context context) {
        super(context);
    }

    public class ItemViewHolder extends c.v.b.a {

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Expects an ItemViewHolder and a String item; any other type throws ClassCastException at
     * these casts.
     */
    @Override
    public void a(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object s) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        String text = (String) s;
    }

    /**
     * Creates the ItemViewHolder that a casts to, so the two must stay paired.
     */
    @Override
    public c.v.b.a c(View itemView) {
        return new ItemViewHolder(itemView);
    }

    @Override
    public int d() {
        return 2131558584;
    }
}
