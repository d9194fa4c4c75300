/*
 * Binds one explore row that holds the daily images. Each bind builds a two-row horizontal grid
 * and a new DailyImageAdapter, which takes this binder's selectable flag and unlock callback.
 * Click, long-click and scroll listeners that all hold this binder are attached at the same time.
 * imageAdapter keeps only the adapter from the latest bind, and adapters records one per position.
 * Each bind also replaces imageIds with the first image's id and logs it under "explore". Set
 * selectable before a bind for the new image adapter to pick it up.
 */
package app.explore.daily;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.lib.api.bean.ExploreIndexBean;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

import java.util.ArrayList;
import java.util.List;

import app.repository.ImageFileCache;
import app.decoration.GridSpacingDecoration;
import app.util.AppUtils2;

public class DailyExploreAdapter extends adapter.binder.ItemBinder {

    public Activity activity;

    /**
     * Image file cache made once per binder; DailyImageLoader reads it through this field to look
     * up a cached image by id.
     */
    public final ImageFileCache repository;
    public String subtitle;
    public DailyImageAdapter.DailyUnlockListener callback;
    public TextView titleView;
    public DailyImageAdapter imageAdapter;
    /**
     * Replaced on every bind by a list holding at most one id, that of the first daily image.
     */
    public List<String> imageIds = new ArrayList<>();
    public List<DailyImageAdapter> adapters = new ArrayList<>();
    public boolean selectable;
    public DailyListener listener;


    public DailyExploreAdapter(Activity activity, DailyImageAdapter.DailyUnlockListener callback) {
        super(activity);
        this.activity = activity;
        this.callback = callback;
        this.repository = new ImageFileCache();
    }

    /**
     * Acts only on the adapter created by the most recent bind; adapters from earlier binds keep
     * their overlay. Before the first bind it does nothing.
     */
    public void releaseAdapter() {
        if (imageAdapter != null) {
            imageAdapter.hideOverlay();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.rv_explore_item;
    }

    @Override
    public adapter.binder.BinderViewHolder createViewHolder(View itemView) {
        return new DailyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object data) {
        DailyViewHolder holder = (DailyViewHolder) viewHolder;
        final ExploreIndexBean item = (ExploreIndexBean) data;
        // A new manager is made per bind because a layout manager can be attached to only one
        // RecyclerView. A span count of 2 on a horizontal grid gives two rows that scroll
        // sideways, with span sizes supplied by HeaderSpanSizeLookup.
        final GridLayoutManager layoutManager =
            new GridLayoutManager(context, 2, RecyclerView.HORIZONTAL, false);
        layoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup(this));

        // 设置间距
        if (holder.recyclerView.getItemDecorationCount() == 0) {
            GridSpacingDecoration spaceDecoration = new GridSpacingDecoration(2,
                context.getResources().getDimensionPixelSize(R.dimen.margin24), true);
            holder.recyclerView.addItemDecoration(spaceDecoration);
        }

        // 标题
        titleView = holder.countView;
        titleView.setVisibility(View.VISIBLE);

        // 副标题
        if (!TextUtils.isEmpty(subtitle)) {
            // For example, a subtitle of "Spring" is shown as " | Spring".
            holder.subtitleView.setText(
                new StringBuilder(" | ").append(subtitle).toString());
        }

        holder.recyclerView.setLayoutManager(layoutManager);
        imageAdapter = new DailyImageAdapter(activity, item.daily.imageList);
        imageAdapter.revealing = this.selectable;
        imageAdapter.unlockListener = this.callback;
        // Replaces the entry at the holder's position, or appends when the position equals
        // adapters.size(). Other positions are not recorded.
        int position = holder.getAdapterPosition();
        if (position >= 0 && position < adapters.size()) {
            adapters.set(position, imageAdapter);
        } else if (position == adapters.size()) {
            adapters.add(imageAdapter);
        }
        holder.recyclerView.setAdapter(imageAdapter);
        // Clearing first drops listeners from earlier binds of this recycled view, which hold an
        // older item, so only the new item's listener reacts to scrolling.
        holder.recyclerView.clearOnScrollListeners();
        holder.recyclerView.addOnScrollListener(
            new VisibleItemsScrollListener(this, layoutManager, item));

        // When the image list is empty, an empty list is stored and logged.
        List<String> imageIds = new ArrayList<>();
        if (item.daily.imageList.size() > 0) {
            imageIds.add("" + item.daily.imageList.get(0).id);
        }
        this.imageIds = imageIds;
        AppUtils2.logShownIds("explore", this.imageIds);

        imageAdapter.setOnItemClickListener(new DailyItemClickListener(this, item));
        imageAdapter.setOnItemLongClickListener(new DailyItemLongClickListener(this, item));

        holder.dateView.setOnClickListener(new DailyUpdateClickListener(this));
    }

    public class DailyViewHolder extends adapter.binder.BinderViewHolder {
        public RecyclerView recyclerView;
        public TextView dateView;
        public TextView countView;
        public TextView subtitleView;

        public DailyViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.rvList);
            TextView countTitle      = itemView.findViewById(R.id.countTitle);
            dateView     = itemView.findViewById(R.id.upComing);
            countView    = itemView.findViewById(R.id.count);
            subtitleView = itemView.findViewById(R.id.subtitleView);
        }
    }

    public interface DailyListener {
    }
}
