/*
 * Binds one explore row: a title bar with a go button and a horizontal list of theme stories. Each
 * bind installs a fresh horizontal LinearLayoutManager and a new ThemeStoryAdapter over the
 * response's content. It records that adapter in rows and routes the go button to
 * ExploreRowClickListener.
 */
package app.explore.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.lib.api.bean.ExploreIndexResponse;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

import java.util.ArrayList;
import java.util.List;

import app.widget.SpaceItemDecoration;
import adapter.binder.ItemBinder;
import adapter.binder.BinderViewHolder;

public class ExploreRowDelegate extends ItemBinder {

    /**
     * Grows by one on every bind, including rebinds of a recycled holder, and is not cleared
     * anywhere in this class.
     */
    public List<ThemeStoryAdapter> rows = new ArrayList<>();

    public ExploreRowDelegate(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object obj) {
        RowHolder vh = (RowHolder) holder;
        ExploreIndexResponse item = (ExploreIndexResponse) obj;
        // Holders are reused, so the spacing decoration is added only on the first bind; its item
        // count comes from that first response and stays fixed even if a later response has a
        // different size.
        if (vh.list.getItemDecorationCount() == 0) {
            int space = context.getResources().getDimensionPixelSize(2131165715);
            vh.list.addItemDecoration(new SpaceItemDecoration(space, item.content.size()));
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        vh.list.setLayoutManager(layoutManager);
        // A new adapter is created per bind rather than swapping data into an existing one, so the
        // list always shows exactly this response's content.
        ThemeStoryAdapter themeAdapter = new ThemeStoryAdapter(2131558476, item.content);
        rows.add(themeAdapter);
        vh.list.setAdapter(themeAdapter);
        vh.go.setOnClickListener(new ExploreRowClickListener(this));
    }

    @Override
    public int getLayoutId() {
        return 2131558572;
    }

    @Override
    public BinderViewHolder createViewHolder(View view) {
        return new RowHolder(view);
    }

    public class RowHolder extends BinderViewHolder {
        public RecyclerView list;
        public TextView go;

        public RowHolder(View view) {
            super(view);
            list = view.findViewById(R.id.list);
            TextView title = view.findViewById(R.id.title);
            go = view.findViewById(R.id.go);
        }
    }

}
