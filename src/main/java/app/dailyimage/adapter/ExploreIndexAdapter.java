/*
 * Binds each explore section as a row whose nested grid shows the section's images through a new
 * DailyImageHolder made on every bind. Binding wires the grid's span lookup, spacing, scroll
 * tracking and click handlers to the response being bound. It stores the inner adapter by holder
 * position, and keeps the latest one in imageAdapter for release(). The file cache made here is
 * shared with lookups such as CachedIdLookup.
 */
package app.dailyimage.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.lib.api.bean.ExploreIndexResponse;

import java.util.ArrayList;
import java.util.List;

import app.repository.ImageFileCache;
import app.util.AppUtils2;
import app.helper.text.StringHelper;
import app.decoration.GridSpacingDecoration;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

public class ExploreIndexAdapter extends adapter.binder.ItemBinder {

    public Activity activity;
    public List<String> exploreIds;
    public ExploreListener listener;

    /**
     * Inner adapters indexed by outer holder position; a rebind replaces the entry, so the list
     * holds at most one per position.
     */
    public List<DailyImageHolder> adapters;
    public DailyImageHolder imageAdapter;

    public class ExploreViewHolder extends adapter.binder.BinderViewHolder {
        public RecyclerView recyclerView;
        public TextView moreView;
        public TextView countView;
        public TextView keywordView;
        public RecyclerView.OnScrollListener scrollListener;

        public ExploreViewHolder(View view) {
            super(view);
            recyclerView = (RecyclerView) view.findViewById(R.id.idrecyclerView);
            view.findViewById(R.id.idToolbar);
            moreView = (TextView) view.findViewById(R.id.idText_morehint);
            countView = (TextView) view.findViewById(R.id.resultCountView);
            keywordView = (TextView) view.findViewById(R.id.keywordTextView);
        }
    }

    /**
     * The callback is passed to each inner adapter at bind time; the file cache is created once
     * and lives as long as this binder.
     */
    public ExploreIndexAdapter(Activity activity, DailyImageHolder.UnlockCallback unlockCallback) {
        super(activity);
        this.exploreIds = new ArrayList();
        this.adapters = new ArrayList();
        this.activity = activity;
        this.clickListener = unlockCallback;
        this.cache = new ImageFileCache();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_dailycontent_show_fragment;
    }

    /**
     * Overwritten on every bind, so it holds the count view of the last row bound.
     */
    public TextView countView;
    public DailyImageHolder.UnlockCallback clickListener;
    public boolean showTitle;
    public String keyword;
    public final ImageFileCache cache;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object obj) {
        TextView textView;
        ExploreViewHolder exploreViewHolder = (ExploreViewHolder) viewHolder;
        final ExploreIndexResponse exploreIndexResponse = (ExploreIndexResponse) obj;
        // Span count 2 with orientation 0 (horizontal) lays images out in two rows that scroll
        // sideways; a fresh manager is made on every bind.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2, 0, false);
        gridLayoutManager.setSpanSizeLookup(new ExploreSpanSizeLookup(this));
        // Holders are recycled, so the spacing decoration is added only the first time; adding it
        // on every bind would stack the gaps.
        if (exploreViewHolder.recyclerView.getItemDecorationCount() == 0) {
            exploreViewHolder.recyclerView.addItemDecoration(new GridSpacingDecoration(2, context.getResources().getDimensionPixelSize(R.dimen.main_item_space), true));
        }
        countView = exploreViewHolder.countView;
        countView.setVisibility(View.VISIBLE);
        // Only a non-empty keyword is shown, prefixed with " | "; for keyword cats the label reads
        // " | cats".
        if (!TextUtils.isEmpty(keyword)) {
            textView = exploreViewHolder.keywordView;
            StringBuilder sb = StringHelper.newBuilderWithString(" | ");
            sb.append(keyword);
            textView.setText(sb.toString());
        }
        exploreViewHolder.recyclerView.setLayoutManager(gridLayoutManager);
        imageAdapter = new DailyImageHolder(this.activity, exploreIndexResponse.content);
        imageAdapter.showHint = this.showTitle;
        imageAdapter.listener = this.clickListener;
        // The entry at the holder's position is replaced, or appended when the position is the next
        // index; an unknown or out-of-range position is not stored.
        int position = exploreViewHolder.getAdapterPosition();
        if (position >= 0 && position < adapters.size()) {
            adapters.set(position, imageAdapter);
        } else if (position == adapters.size()) {
            adapters.add(imageAdapter);
        }
        exploreViewHolder.recyclerView.setAdapter(imageAdapter);
        final GridLayoutManager gridLayoutManager2 = gridLayoutManager;
        // Drop the listener from the holder's previous bind first, or a recycled grid would keep
        // reporting for the old response too.
        if (exploreViewHolder.scrollListener != null) {
            exploreViewHolder.recyclerView.removeOnScrollListener(exploreViewHolder.scrollListener);
        }
        exploreViewHolder.scrollListener = new VisibleItemScrollListener(this, gridLayoutManager2, exploreIndexResponse);
        exploreViewHolder.recyclerView.addOnScrollListener(exploreViewHolder.scrollListener);
        // exploreIds becomes a list of at most the first image's id as text, e.g. id 42 gives
        // ["42"]; empty content logs an empty list.
        ArrayList arrayList = new ArrayList();
        if (exploreIndexResponse.content.size() > 0) {
            arrayList.add(exploreIndexResponse.content.get(0).id + "");
        }
        exploreIds = arrayList;
        AppUtils2.logShownIds("explore", arrayList);
        // Click handlers capture this binder and the bound response, so they act on the section
        // shown now rather than one from an earlier bind.
        imageAdapter.setOnItemClickListener(new ExploreItemClickListener(this, exploreIndexResponse));
        imageAdapter.setOnItemLongClickListener(new ExploreItemLongClickListener(this, exploreIndexResponse));
        exploreViewHolder.moreView.setOnClickListener(new OpenDailyUpdateClickListener(this));
    }

    @Override
    public adapter.binder.BinderViewHolder createViewHolder(View view) {
        return new ExploreViewHolder(view);
    }

    /**
     * Does nothing before the first bind, when no inner adapter exists; inner adapters of earlier
     * rows are not touched.
     */
    public void release() {
        DailyImageHolder dailyContentAdapter = this.imageAdapter;
        if (dailyContentAdapter != null) {
            dailyContentAdapter.hideOverlay();
        }
    }

    public static interface ExploreListener {}
}
