/*
 * Binds an explore row that shows up to four items of a response in a two-column grid with a title
 * and a "more" view. Each bind rebuilds the nested layout manager and adapter, replaces the scroll
 * listener, and logs the shown ids. It also wires three listeners that receive this binder and the
 * response: grid item clicks, scrolling, and the "more" tap. Item clicks are passed on through the
 * public itemListener, which the owner must set for them to have any effect.
 */
package app.explore.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.lib.api.bean.ExploreIndexResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import adapter.binder.BinderViewHolder;
import adapter.binder.ItemBinder;
import app.explore.stories.ExploreItemListener;
import app.decoration.GridSpacingDecoration2;
import app.util.AppUtils2;

public class ExploreGridAdapter extends ItemBinder {
    /**
     * Ids logged as shown by the latest bind. Each bind replaces the whole list rather than adding
     * to it.
     */
    public List<String> ids = new ArrayList<>();

    public ExploreGridAdapter(Context activity) {
        super(activity);
    }

    @Override
    public int getLayoutId() {
        return 2131558563;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder _viewHolder, @NonNull Object data) {
        GridViewHolder holder = (GridViewHolder) _viewHolder;
        ExploreIndexResponse response = (ExploreIndexResponse) data;
        // Spacing in pixels between grid cells, read on every bind but applied only when the
        // decoration is first added.
        int space = context.getResources().getDimensionPixelSize(2131165715);
        // Adds the decoration only once per holder, so rebinding the same holder keeps the same
        // spacing.
        if (holder.recyclerView.getItemDecorationCount() == 0) {
            holder.recyclerView.addItemDecoration(new GridSpacingDecoration2(2, space, true));
        }
        // A fresh two-span vertical manager is set on each bind, and that same instance is handed
        // to the scroll listener below.
        GridLayoutManager manager = new GridLayoutManager(context, 2, RecyclerView.VERTICAL, false);
        holder.recyclerView.setLayoutManager(manager);

        // The grid takes a prefix of the content: 6 items give items 0 to 3, 3 items give all 3,
        // and null content gives an empty grid.
        List<ExploreIndexResponse.ExploreIndexBean> list = new ArrayList<>();
        if (response.content != null) {
            if (response.content.size() >= 4) {
                list.add(response.content.get(0));
                list.add(response.content.get(1));
                list.add(response.content.get(2));
                list.add(response.content.get(3));
            } else {
                list.addAll(response.content);
            }
        }

        // The nested adapter receives only the prefix list, so its positions equal indexes into
        // response.content.
        ExploreGridItemAdapter adapter = new ExploreGridItemAdapter(context, list);
        // Every adapter created by a bind is appended here and never removed.
        adapters.add(adapter);
        holder.recyclerView.setAdapter(adapter);
        // Clearing first keeps a recycled holder from reporting scrolls for the row it showed
        // before.
        holder.recyclerView.clearOnScrollListeners();
        holder.recyclerView.addOnScrollListener(new ExploreGridScrollListener(this, manager, response));

        //collect ids
        List<String> ids = new ArrayList<>();
        // Logs at most the first three ids as shown, even though up to four are displayed; none
        // are logged when content is null.
        for (int i = 0; i <= 2; i++) {
            if (response.content != null && i < response.content.size()) {
                ids.add("" + response.content.get(i).id);
            } else {
                break;
            }
        }
        // This list is later read through the owner reference held by the scroll listener.
        this.ids = ids;
        AppUtils2.logShownIds("explore", ids);

        // The click listener is given the full response rather than the prefix list and indexes it
        // by position, which works because the grid shows a prefix.
        adapter.itemClickListener = new ExploreGridItemClickListener(this, response);

        // serialName stays null when the meta name fails to parse, and that null is what the
        // "more" listener receives.
        String serialName = null;
        try {
            serialName = AppUtils2.getLocalizedName(new JSONObject(response.meta.name));
            holder.titleView.setText(serialName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        holder.moreView.setOnClickListener(new ExploreSerialClickListener(this, response, serialName));

    }

    @Override
    public BinderViewHolder createViewHolder(View view) {
        return new GridViewHolder(view);
    }

    /**
     * Grows by one ExploreGridItemAdapter per bind.
     */
    public List<ExploreGridItemAdapter> adapters = new ArrayList<>();

    /**
     * Holds the nested grid, the title and the "more" view, all looked up once when the holder is
     * created.
     */
    public class GridViewHolder extends BinderViewHolder {
        public RecyclerView recyclerView;
        public TextView titleView;
        public TextView moreView;

        public GridViewHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(2131362700);
            titleView = (TextView) itemView.findViewById(2131363017);
            moreView = (TextView) itemView.findViewById(2131362957);
        }
    }

    /**
     * Read at click time by ExploreGridItemClickListener; while it is null, grid item taps do
     * nothing.
     */
    public ExploreItemListener itemListener;

}
