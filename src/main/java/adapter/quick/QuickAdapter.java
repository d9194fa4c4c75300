package adapter.quick;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import adapter.quick.listener.OnItemClickListener;

/**
 * BaseQuickAdapter whose row taps go to {@link #itemClickListener} when one is set.
 */
public abstract class QuickAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {
    public OnItemClickListener itemClickListener;

    public QuickAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
        setOnItemClickListener((adapter, view, position) -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(this, view, position);
            }
        });
    }

    @Override
    protected abstract void convert(@NonNull VH holder, T item);
}
