/*
 * Binds an explore row that shows the first two items of a response as cards in a vertical list
 * with a title and a "more" view. Each bind builds a new ExploreCardAdapter and layout manager and
 * seeds the ids field with the ids it logs. It then attaches an ExploreScrollListener, which later
 * reads and replaces that field. Card taps open a detail screen, and the "more" view opens the
 * group screen through ExploreMoreClickListener.
 */
package app.explore.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.lib.api.bean.ExploreIndexResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import adapter.binder.BinderViewHolder;
import adapter.binder.ItemBinder;
import app.decoration.GridSpacingDecoration2;
import app.util.AppUtils2;

public class ExploreListAdapter extends ItemBinder {

    /**
     * Ids considered on screen for this row. Bind sets it, and ExploreScrollListener removes
     * still-visible ids from it, logs the rest and then replaces it.
     */
    public List<String> ids = new ArrayList<>();

    public ExploreListAdapter(Context activity) {
        super(activity);
    }

    @Override
    public int getLayoutId() {
        return 2131558563;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder _viewHolder, @NonNull Object data) {
        ListViewHolder holder = (ListViewHolder) _viewHolder;
        ExploreIndexResponse response = (ExploreIndexResponse) data;
        // The decoration is added only when none exists, so rebinding a recycled holder does not
        // stack spacing.
        if (holder.recyclerView.getItemDecorationCount() == 0) {
            int space = context.getResources().getDimensionPixelSize(2131165715);
            holder.recyclerView.addItemDecoration(new GridSpacingDecoration2(1, space, true));
        }
        // A new vertical manager per bind; the scroll listener keeps this instance to find visible
        // positions.
        LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        holder.recyclerView.setLayoutManager(manager);

        // For example, 5 items give cards for items 0 and 1, 1 item gives one card, and null
        // content gives none.
        List<ExploreIndexResponse.ExploreIndexBean> list = new ArrayList<>();
        if (response.content != null) {
            if (response.content.size() >= 2) {
                list.add(response.content.get(0));
                list.add(response.content.get(1));
            } else {
                list.addAll(response.content);
            }
        }

        // The card adapter holds the prefix list, so its positions line up with response.content.
        ExploreCardAdapter adapter = new ExploreCardAdapter(list);
        holder.recyclerView.setAdapter(adapter);
        // Listeners from earlier binds are cleared first, so a rebound holder reports only for
        // the row it now shows.
        holder.recyclerView.clearOnScrollListeners();
        holder.recyclerView.addOnScrollListener(new ExploreScrollListener(this, manager, response));

        //collect ids
        List<String> ids = new ArrayList<>();
        // Logs up to three ids while only two cards are shown; a null content is skipped as
        // above.
        for (int i = 0; response.content != null && i <= 2; i++) {
            if (i < response.content.size()) {
                ids.add("" + response.content.get(i).id);
            } else {
                break;
            }
        }
        // Seeds the scroll listener's comparison: the first idle scroll reports these ids unless
        // they are still fully visible.
        this.ids = ids;
        AppUtils2.logShownIds("explore", ids);

        String serialName = null;
        try {
            serialName = AppUtils2.getLocalizedName(new JSONObject(response.meta.name));
            holder.titleView.setText(serialName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The listener indexes response.content by the card position, which matches because the
        // cards are a prefix.
        adapter.itemClickListener = new ExploreListItemClickListener(this, response);

        // serialName is null if the title failed to parse, and the group screen is then opened
        // with a null name.
        holder.moreView.setOnClickListener(new ExploreMoreClickListener(this, response, serialName));

    }

    @Override
    public BinderViewHolder createViewHolder(View view) {
        return new ListViewHolder(view);
    }


    /**
     * Holder whose nested list, title and "more" view are found once at creation and reused on
     * every bind.
     */
    public class ListViewHolder extends BinderViewHolder {
        public RecyclerView recyclerView;
        public TextView titleView;
        public TextView moreView;

        public ListViewHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(2131362700);
            titleView = (TextView) itemView.findViewById(2131363017);
            moreView = (TextView) itemView.findViewById(2131362957);
        }
    }

}
