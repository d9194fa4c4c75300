/*
 * Binds an ExploreIndexBean as a titled row whose horizontal list shows its collections through
 * CollectionAdapter. Each bind builds a new layout manager, adapter and scroll listener and seeds
 * shownIds with the first collection ids for ExploreScrollListener. Clicking a collection opens
 * its image list through SeriesItemClickListener. The more view opens the group screen through
 * ExploreGroupCoverClickListener.
 */
package app.ui.explore;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.lib.api.bean.ExploreIndexBean;

import java.util.ArrayList;
import java.util.List;

import app.widget.SpaceItemDecoration;

public class ExploreSeriesAdapter extends adapter.binder.ItemBinder {
    /**
     * One list per adapter, shared with the ExploreScrollListener of every row; the latest bind or
     * idle scroll replaces it, so it reflects only the row touched last.
     */
    public List<String> shownIds = new ArrayList<>();

    public class SeriesHolder extends adapter.binder.BinderViewHolder {
        public TextView moreView;
        public RecyclerView recyclerView;
        public TextView titleView;

        public SeriesHolder(View view) {
            super(view);
            this.recyclerView = (RecyclerView) view.findViewById(2131362700);
            this.titleView = (TextView) view.findViewById(2131363017);
            this.moreView = (TextView) view.findViewById(2131362957);
        }
    }

    public ExploreSeriesAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return 2131558563;
    }

    @Override
    public adapter.binder.BinderViewHolder createViewHolder(View view) {
        return new SeriesHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object obj) {
        SeriesHolder seriesHolder = (SeriesHolder) viewHolder;
        ExploreIndexBean exploreIndexBean = (ExploreIndexBean) obj;
        // Orientation 0 is LinearLayoutManager.HORIZONTAL; this same manager goes to the scroll
        // listener, so its visible positions come from the manager attached now.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context, 0, false);
        // Added only when the RecyclerView has no decoration yet; a recycled holder keeps the item
        // count of the first row bound to it.
        if (seriesHolder.recyclerView.getItemDecorationCount() == 0) {
            seriesHolder.recyclerView.addItemDecoration(new SpaceItemDecoration(this.context.getResources().getDimensionPixelSize(2131165715), exploreIndexBean.getCollectionBeans().size()));
        }
        seriesHolder.recyclerView.setLayoutManager(linearLayoutManager);
        CollectionAdapter collectionAdapter = new CollectionAdapter(exploreIndexBean.getCollectionBeans());
        seriesHolder.recyclerView.setAdapter(collectionAdapter);
        // Older listeners are removed before the listener for this bind is added.
        seriesHolder.recyclerView.clearOnScrollListeners();
        seriesHolder.recyclerView.addOnScrollListener(new ExploreScrollListener(this, linearLayoutManager, exploreIndexBean));
        List<String> arrayList = new ArrayList<>();
        // At most three ids (i = 0, 1, 2): a row of 4 collections seeds ids of positions 0 to 2, a
        // row of 1 seeds one.
        for (int i = 0; i <= 2 && i < exploreIndexBean.getContent().size(); i++) {
            arrayList.add(exploreIndexBean.getCollectionBeans().get(i).id + "");
        }
        this.shownIds = arrayList;
        app.util.AppUtils2.logShownIds("explore", arrayList);
        seriesHolder.titleView.setText(exploreIndexBean.name);
        // Click positions index the same collection list that CollectionAdapter was built from, so
        // they match the shown items.
        collectionAdapter.setOnItemClickListener(new SeriesItemClickListener(this, exploreIndexBean));

        final String str = exploreIndexBean.name;
        seriesHolder.moreView.setOnClickListener(new ExploreGroupCoverClickListener(this, exploreIndexBean, str));
    }
}
