package adapter.binder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of one row of a {@link MultiTypeAdapter}, created by its {@link ItemBinder}.
 */
public class BinderViewHolder extends RecyclerView.ViewHolder {

    public BinderViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
