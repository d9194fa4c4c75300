/*
 * Adapter for home event rows built from item_home_event. Each row shows the item's title,
 * description and button text, and loads its cover URL through Glide with a corner transformation.
 * StringHelper.loadThumbnailFromInt receives the thumbnail resource, a GlideHelper request
 * manager, the request and the image view.
 */
package app.home.events;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.decoration.BlurTransformation;
import app.helper.text.StringHelper;
import common.glide.GlideHelper;

import com.base.lib.GlideApp;
import com.base.lib.GlideRequest;
import com.base.lib.api.bean.EventsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

import java.util.List;

public class EventsAdapter extends BaseQuickAdapter<EventsBean, BaseViewHolder> {

    /**
     * Created once in the constructor and shared by every row, so each bind avoids building a new
     * transformation and reading the dimension again.
     */
    public final BlurTransformation cornerTransform;

    public EventsAdapter(Context context, @Nullable List<EventsBean> data) {
        super(R.layout.item_home_event, data);
        // The corner radius comes from the item_image_corners dimension resource in pixels, using
        // the Context passed to the constructor.
        int corners = context.getResources().getDimensionPixelSize(R.dimen.item_image_corners);
        cornerTransform = new BlurTransformation(false, corners);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, EventsBean item) {
        ImageView ivCover = helper.getView(R.id.imageView);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvDesc = helper.getView(R.id.tv_desc);
        TextView tvButton = helper.getView(R.id.tv_button);

        tvTitle.setText(item.title);
        tvDesc.setText(item.desc);
        tvButton.setText(item.button);

        // Unlike SerialGroupAdapter, this request sets no placeholder or error drawable of its
        // own.
        GlideRequest<Drawable> url = GlideApp.with(getContext())
                .load(item.cover)
                .transform(cornerTransform);
        StringHelper.loadThumbnailFromInt(R.drawable.thumbnail, GlideHelper.with(getContext()), url, ivCover);
    }
}
