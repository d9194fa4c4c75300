/*
 * Binds an ExploreIndexBean as a titled row holding a horizontal list of its collections, shown
 * through CollectionGridAdapter. Each bind builds a new layout manager, adapter and scroll
 * listener for the row. It puts the first collection ids into shownIds and logs them. Item clicks
 * go to ExploreSeriesItemClickListener, and the more view goes to ExploreGroupClickListener.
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

public class ExploreGroupAdapter extends adapter.binder.ItemBinder {
    /**
     * One list for the whole adapter, not one per row; every bind replaces it, so it holds the ids
     * of the row bound last.
     */
    public List<String> shownIds = new ArrayList<>();

    public class GroupHolder extends adapter.binder.BinderViewHolder {
        public TextView moreView;
        public RecyclerView recyclerView;
        public TextView titleView;

        public GroupHolder(View view) {
            super(view);
            this.recyclerView = (RecyclerView) view.findViewById(2131362700);
            this.titleView = (TextView) view.findViewById(2131363017);
            this.moreView = (TextView) view.findViewById(2131362957);
        }
    }

    public ExploreGroupAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return 2131558563;
    }

    @Override
    public adapter.binder.BinderViewHolder createViewHolder(View view) {
        return new GroupHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object obj) {
        GroupHolder groupHolder = (GroupHolder) viewHolder;
        ExploreIndexBean exploreIndexBean = (ExploreIndexBean) obj;
        // The decoration is added only once per RecyclerView, so a recycled holder keeps the
        // spacing built from the item count of the first row bound to it.
        if (groupHolder.recyclerView.getItemDecorationCount() == 0) {
            groupHolder.recyclerView.addItemDecoration(new SpaceItemDecoration(this.context.getResources().getDimensionPixelSize(2131165715), exploreIndexBean.getContent().size()));
        }
        // Orientation 0 is LinearLayoutManager.HORIZONTAL; a new manager is made each bind and
        // also given to the scroll listener, so the listener reads positions from the manager that
        // is attached.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context, 0, false);
        groupHolder.recyclerView.setLayoutManager(linearLayoutManager);
        CollectionGridAdapter collectionGridAdapter = new CollectionGridAdapter(exploreIndexBean.getCollectionBeans());
        groupHolder.recyclerView.setAdapter(collectionGridAdapter);
        // Earlier scroll listeners are removed before a new one is added on each bind, so a
        // recycled holder carries only the listener for the current row.
        groupHolder.recyclerView.clearOnScrollListeners();
        groupHolder.recyclerView.addOnScrollListener(new ExploreScrollListener2(this, linearLayoutManager, exploreIndexBean));
        List<String> arrayList = new ArrayList<>();
        // At most three ids are taken (i = 0, 1, 2): a row with 5 collections yields its first
        // three ids, a row with 2 yields two, an empty row none.
        for (int i = 0; i <= 2 && i < exploreIndexBean.getContent().size(); i++) {
            arrayList.add(((com.base.lib.api.bean.CollectionBean) exploreIndexBean.getContent().get(i)).id + "");
        }
        this.shownIds = arrayList;
        app.util.AppUtils2.logShownIds("explore", arrayList);
        String str = exploreIndexBean.name;
        groupHolder.titleView.setText(str);
        // Clicks on items are matched by position against the same bean, whose collection list is
        // the one the grid adapter was built from.
        collectionGridAdapter.setOnItemClickListener(new ExploreSeriesItemClickListener(this, exploreIndexBean));
        groupHolder.moreView.setOnClickListener(new ExploreGroupClickListener(this, exploreIndexBean, str));
    }
}
