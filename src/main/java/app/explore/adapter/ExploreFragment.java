/*
 * Binds one explore card: a title plus a horizontal list whose adapter is rebuilt from the bound
 * response's content on every bind. Click, long-click and title-click listeners are attached to
 * that new adapter and card. The latest adapter is kept in a field so release can hide its loading
 * state.
 */
package app.explore.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.widget.SpaceItemDecoration;
import app.repository.ImageFileCache;
import com.base.lib.api.bean.ExploreIndexResponse;

import java.util.List;

public class ExploreFragment extends adapter.binder.ItemBinder {
    /**
     * Holds only the adapter from the most recent bind; adapters from earlier binds are no longer
     * reachable through it.
     */
    public ImageBatchController adapter;
    public final Activity activity;
    /**
     * Created lazily by ImageUnlockSource on its first subscribe and reused after that.
     */
    public ImageFileCache entityStore;
    public long timestamp;
    public int weekOfYear = 0;
    public List<String> tags;

    /**
     * Keeps the card's list and title views so each bind skips the view lookups.
     */
    public class ExploreCardHolder extends adapter.binder.BinderViewHolder {
        public RecyclerView contentList;
        public TextView titleView;

        public ExploreCardHolder(View itemView) {
            super(itemView);
            this.contentList = (RecyclerView) itemView.findViewById(2131362700);
            this.titleView = (TextView) itemView.findViewById(2131362957);
            TextView moreView = (TextView) itemView.findViewById(2131363017);
        }
    }

    public ExploreFragment(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * The adapter stays null until the first bind, so release before any card is bound does
     * nothing.
     */
    public void release() {
        if (this.adapter != null) {
            this.adapter.hideLoading();
        }
    }

    @Override
    public int getLayoutId() {
        return 2131558573;
    }

    @Override
    public adapter.binder.BinderViewHolder createViewHolder(View view) {
        return new ExploreCardHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        ExploreCardHolder cardHolder = (ExploreCardHolder) holder;
        ExploreIndexResponse categoryResult = (ExploreIndexResponse) item;
        // Orientation 0 is horizontal and false keeps normal item order; each bind installs a
        // fresh manager.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context, 0, false);
        // The count guard stops spacing from stacking when a recycled holder is bound again; the
        // decoration keeps the content size from its first bind.
        if (cardHolder.contentList.getItemDecorationCount() == 0) {
            cardHolder.contentList.addItemDecoration(new SpaceItemDecoration(this.context.getResources().getDimensionPixelSize(2131165715), categoryResult.content.size()));
        }
        cardHolder.contentList.setLayoutManager(layoutManager);
        // A new adapter per bind means the listeners below always receive the response they were
        // created with.
        ImageBatchController contentWrapAdapter = new ImageBatchController(this.activity, categoryResult.content);
        this.adapter = contentWrapAdapter;
        cardHolder.contentList.setAdapter(contentWrapAdapter);
        com.chad.library.adapter.base.BaseQuickAdapter quickAdapter = this.adapter;
        quickAdapter.setOnItemClickListener(new ExploreItemClickListener2(this, categoryResult));
        quickAdapter.setOnItemLongClickListener(new ExploreItemLongClickListener(this, categoryResult));
        cardHolder.titleView.setOnClickListener(new WeeklyTopMoreClickListener(this));
    }
}
