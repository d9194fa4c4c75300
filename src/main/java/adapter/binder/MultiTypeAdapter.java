package adapter.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter whose rows are shown by different {@link ItemBinder}s: the binder of a row
 * is the one registered for the item's class, or, for items of the builder's linked class, the
 * one of the class the linker picks.
 */
public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<?> items = new ArrayList<>();
    public final List<Class<?>> classes = new ArrayList<>();
    public final List<ItemBinder> binders = new ArrayList<>();
    public final Class<?> linkedClass;
    public final ItemBinder[] linkedBinders;
    public final ClassLinker linker;

    public MultiTypeAdapter(Builder<?> builder) {
        classes.addAll(builder.classes);
        binders.addAll(builder.registered);
        linkedClass = builder.itemClass;
        linkedBinders = builder.binders;
        linker = builder.linker;
        if (linkedBinders != null) {
            for (ItemBinder binder : linkedBinders) {
                classes.add(null);
                binders.add(binder);
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if (linker != null && linkedClass != null && linkedClass.isInstance(item)) {
            Class binderClass = linker.link(position, item);
            for (int i = 0; i < binders.size(); i++) {
                if (classes.get(i) == null && binders.get(i).getClass() == binderClass) {
                    return i;
                }
            }
        }
        for (Class<?> c = item.getClass(); c != null; c = c.getSuperclass()) {
            int i = classes.indexOf(c);
            if (i >= 0) {
                return i;
            }
        }
        throw new IllegalStateException("No binder for " + item.getClass().getName());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemBinder binder = binders.get(viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(binder.getLayoutId(), parent, false);
        return binder.createViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        binders.get(holder.getItemViewType()).onBindViewHolder(holder, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Collects the binders: {@link #register} one per item class; or {@link #itemClass} with the
     * {@link #binders} a {@link #withLinker linker} chooses from.
     */
    public static class Builder<T> {
        public Class<T> itemClass;
        public ItemBinder[] binders;
        public ClassLinker<T> linker;
        final List<Class<?>> classes = new ArrayList<>();
        final List<ItemBinder> registered = new ArrayList<>();

        public Builder<T> register(Class<?> itemClass, ItemBinder binder) {
            classes.add(itemClass);
            registered.add(binder);
            return this;
        }

        public Builder<T> withLinker(ClassLinker<T> linker) {
            this.linker = linker;
            return this;
        }
    }
}
