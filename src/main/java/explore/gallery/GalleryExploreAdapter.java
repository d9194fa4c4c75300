/*
 * Binds one explore row for a gallery. The row shows a horizontal list of the gallery's images
 * through a new ExploreImageAdapter, with the gallery name as its title. Its "more" view opens the
 * gallery's detail screen through GalleryOpenListener. Image taps go to GalleryItemClickHandler,
 * which passes a copy of the tapped image to clickListener when one is set. Every bind appends its
 * image adapter to imageAdapters.
 */
package explore.gallery;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.lib.api.bean.ExploreIndexBean;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

import java.util.ArrayList;
import java.util.List;

import app.decoration.ImageSpaceDecoration;
import app.explore.stories.ExploreItemListener;

public class GalleryExploreAdapter extends adapter.binder.ItemBinder {

    /**
     * Receives image selections. While it is null, image taps do nothing.
     */
    public ExploreItemListener clickListener;
    public List<ExploreImageAdapter> imageAdapters = new ArrayList<>();

    public GalleryExploreAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.rv_explore_item;
    }

    @Override
    public adapter.binder.BinderViewHolder createViewHolder(View itemView) {
        return new GalleryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object data) {
        GalleryViewHolder holder = (GalleryViewHolder) viewHolder;
        final ExploreIndexBean bean = (ExploreIndexBean) data;
        final LinearLayoutManager layoutManager =
            new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);

        // Added once per recycled view. The decoration is built with the image count of the first
        // gallery bound to that view and keeps that count on later binds.
        if (holder.recyclerView.getItemDecorationCount() == 0) {
            ImageSpaceDecoration spaceDecoration =
                new ImageSpaceDecoration(context.getResources().getDimensionPixelSize(R.dimen.margin24),
                    bean.gallery.imageList.size());
            holder.recyclerView.addItemDecoration(spaceDecoration);
        }

        holder.recyclerView.setLayoutManager(layoutManager);
        ExploreImageAdapter imageAdapter =
            new ExploreImageAdapter(context, bean.gallery.imageList);
        // Appended on every bind, including rebinds of the same position, so a row bound three
        // times has three entries.
        imageAdapters.add(imageAdapter);
        holder.recyclerView.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(new GalleryItemClickHandler(this, bean));

        String name = bean.gallery.name;
        holder.titleView.setText(name);
        holder.moreView.setOnClickListener(new GalleryOpenListener(this, bean, name));
    }

    public class GalleryViewHolder extends adapter.binder.BinderViewHolder {
        public RecyclerView recyclerView;
        public TextView titleView;
        public TextView moreView;

        public GalleryViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.rvList);
            // The gallery name goes into the countTitle view and the open action onto upComing,
            // the same view ids DailyExploreAdapter binds to its own holder.
            titleView = itemView.findViewById(R.id.countTitle);
            moreView = itemView.findViewById(R.id.upComing);
        }
    }
}
