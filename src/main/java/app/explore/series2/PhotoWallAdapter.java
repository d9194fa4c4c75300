/*
 * Binds the explore screen's series section. For each ExploreIndexResponse it builds a horizontal
 * list, copies every explore entry into a SeriesResponse, and sets a new SeriesAdapter over them
 * with a tap listener that opens that series. Every adapter it creates is kept in seriesAdapters,
 * so refreshItemAt can notify all of them at once.
 */
package app.explore.series2;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.lib.api.bean.ExploreIndexResponse;
import com.base.lib.api.bean.SeriesResponse;

import app.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class PhotoWallAdapter extends adapter.binder.ItemBinder {

    public List<SeriesAdapter> seriesAdapters = new ArrayList();

    public PhotoWallAdapter(Context context) {
        super(context);
    }

    // layout of the series section
    @Override
    public int getLayoutId() {
        return 2131558563;
    }

    @Override
    public adapter.binder.BinderViewHolder createViewHolder(View view) {
        return new SeriesSectionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        SeriesSectionViewHolder vh = (SeriesSectionViewHolder) holder;
        ExploreIndexResponse response = (ExploreIndexResponse) item;
        // A fresh horizontal (orientation 0), non-reversed layout manager is set on every bind.
        LinearLayoutManager manager = new LinearLayoutManager(context, 0, false);
        // Each addItemDecoration call stacks another decoration, so spacing is added only when
        // none exists yet. Its item count therefore comes from the first response bound to this
        // RecyclerView, and a null content list counts as 0.
        if (vh.recyclerView.getItemDecorationCount() == 0) {
            vh.recyclerView.addItemDecoration(new SpaceItemDecoration(context.getResources().getDimensionPixelSize(2131165715), response.content == null ? 0 : response.content.size()));
        }
        vh.recyclerView.setLayoutManager(manager);
        ArrayList<SeriesResponse> list = new ArrayList();
        if (response.content != null) {
            // Only the fields listed are copied; a null content list leaves the series list empty
            // instead of throwing.
            for (ExploreIndexResponse.ExploreIndexBean bean : response.content) {
                SeriesResponse data = new SeriesResponse();
                data.id = bean.id;
                data.level = bean.level;
                data.cover = bean.cover;
                data.name = bean.name;
                data.desc = bean.desc;
                data.imageIds = bean.imageIds;
                data.path = bean.path;
                data.price = bean.price;
                data.type = bean.type;
                list.add(data);
            }
        }
        SeriesAdapter adapter = new SeriesAdapter(context, list);
        seriesAdapters.add(adapter);
        vh.recyclerView.setAdapter(adapter);
        // The listener captures this same response, so tap positions index into the content list
        // this adapter was built from.
        adapter.setOnItemClickListener(new ExploreItemClickListener(this, response));
        vh.titleView.setText(context.getResources().getString(2131886398));
        vh.moreView.setOnClickListener(new SeriesMoreClickListener(this));
    }

    public void refreshItemAt(int position) {
        // The same position is notified on each adapter, whichever section it belongs to.
        for (SeriesAdapter adapter : seriesAdapters) {
            adapter.notifyItemChanged(position);
        }
    }

    public class SeriesSectionViewHolder extends adapter.binder.BinderViewHolder {

        public RecyclerView recyclerView;

        public TextView titleView;

        public TextView moreView;

        public SeriesSectionViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(2131362700);
            titleView = itemView.findViewById(2131363017);
            moreView = itemView.findViewById(2131362957);
        }
    }
}
