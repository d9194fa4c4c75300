/*
 * Shows an explore row whose layout is displayed exactly as inflated. The binder supplies the
 * layout id and wraps each inflated view in a holder that looks up no child views. Binding only
 * casts the holder and data and writes nothing to the view.
 */
package app.explore.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.base.lib.api.bean.ExploreIndexResponse;

import adapter.binder.BinderViewHolder;
import adapter.binder.ItemBinder;

public class EmptyExploreAdapter extends ItemBinder {
    public EmptyExploreAdapter(Context activity) {
        super(activity);
    }

    @Override
    public int getLayoutId() {
        return 2131558467;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder0, @NonNull Object data) {
        // Both casts throw ClassCastException if the binder is handed a different holder or data
        // type.
        EmptyViewHolder viewHolder = (EmptyViewHolder) viewHolder0;
        ExploreIndexResponse response = (ExploreIndexResponse) data;
    }

    @Override
    public BinderViewHolder createViewHolder(View view) {
        return new EmptyViewHolder(view);
    }

    public class EmptyViewHolder extends BinderViewHolder {

        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);

        }
    }

}
