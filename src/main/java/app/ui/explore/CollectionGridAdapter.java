/*
 * Binds each CollectionBean into a grid cell, setting its name as the title and building a Glide
 * request for its cover with a placeholder and a blur transformation sized from the
 * explore_preview dimension. The request is passed to StringHelper along with a placeholder
 * thumbnail, and StringHelper loads it into the cell's ImageView.
 */
package app.ui.explore;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import app.helper.text.StringHelper;
import com.base.lib.GlideApp;
import com.base.lib.GlideRequest;
import com.base.lib.api.bean.CollectionBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import app.decoration.BlurTransformation;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

public class CollectionGridAdapter extends BaseQuickAdapter {
    public CollectionGridAdapter(List<CollectionBean> data) {
        super(R.layout.collection_grid_item_layout, data);
    }

    /**
     * The adapter extends the raw BaseQuickAdapter, so the item arrives untyped and is cast to
     * CollectionBean; any other type in the list throws ClassCastException.
     */
    @Override
    public void convert(BaseViewHolder holder, Object o) {
        CollectionBean bean = (CollectionBean) o;
        ImageView imageView = holder.getView(R.id.imageView);
        TextView textView = holder.getView(R.id.title);
        textView.setText(bean.name);
        GlideRequest<Drawable> request = GlideApp.with(getContext())
                .load(bean.cover)
                .placeholder(R.drawable.pic_drawable_placeholder)
                .transform(new BlurTransformation(false, getContext().getResources()
                        .getDimensionPixelSize(R.dimen.explore_preview)))
                .error(2131689565);
        StringHelper.loadThumbnailFromInt(R.drawable.pic_drawable_placeholder, Glide.with(this.getContext()), request, imageView);
    }
}
