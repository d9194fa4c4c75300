/*
 * Binds one explore index entry as a section: createViewHolder finds the title and a nested
 * RecyclerView, and onBindViewHolder fills the title from the bean's JSON name, then gives the
 * nested list a horizontal layout and a GalleryRowAdapter over the gallery's images. Each
 * thumbnail loads through Glide, and a tap on it calls the shared listener field. That field is
 * read when the tap happens, so it may be set after binding.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.feature.explore.header;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.lib.GlideApp;
import com.base.lib.api.bean.ExploreIndexBean;
import com.base.lib.api.bean.ImageInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import adapter.binder.BinderViewHolder;
import adapter.binder.ItemBinder;
import app.explore.stories.ExploreItemListener;
import app.util.AppUtils2;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

/**
 * Binds the gallery section (index type 2) as a header: its localized title over a row of the
 * gallery's pictures; a tap hands the picture to listener with the referral "gallery".
 */
public class ExploreHeaderDelegate extends ItemBinder {
    /**
     * Set by the owner; while it is null, taps on thumbnails do nothing.
     */
    public ExploreItemListener listener;

    public ExploreHeaderDelegate(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.explore_section_layout;
    }

    @Override
    public BinderViewHolder createViewHolder(View view) {
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        HeaderViewHolder vh = (HeaderViewHolder) holder;
        ExploreIndexBean bean = (ExploreIndexBean) item;
        try {
            // bean.name holds a JSON object and is parsed on every bind; on malformed JSON the
            // error is only printed, and the title keeps whatever text the recycled holder last
            // had.
            vh.titleView.setText(AppUtils2.getLocalizedName(new JSONObject(bean.name)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A new layout manager and adapter are set on each bind, so a recycled holder never keeps
        // the previous section's images.
        vh.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        vh.recyclerView.setAdapter(new GalleryRowAdapter(bean.gallery.imageList));
    }

    public class GalleryRowAdapter extends BaseQuickAdapter<ImageInfo, BaseViewHolder> {
        public GalleryRowAdapter(List<ImageInfo> images) {
            super(2131558465, images);
        }

        @Override
        protected void convert(BaseViewHolder holder, ImageInfo info) {
            ImageView thumb = holder.getView(R.id.imageView);
            GlideApp.with(context).load(info.getThumbKey()).placeholder(2131689782).error(2131689565).into(thumb);
            // The lambda captures this cell's info, and setting it replaces the click listener
            // left on a reused view, so a tap always reports the picture now shown.
            thumb.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onImageSelected(info, v, "gallery");
                }
            });
        }
    }

    public class HeaderViewHolder extends BinderViewHolder {
        public RecyclerView recyclerView;
        public TextView titleView;

        public HeaderViewHolder(View view) {
            super(view);
            recyclerView = view.findViewById(R.id.recyclerView);
            titleView = view.findViewById(R.id.title);
        }
    }
}
