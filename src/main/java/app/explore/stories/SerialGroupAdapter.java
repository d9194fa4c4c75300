/*
 * Binds each group-serial item to a row, putting its name in tv_title and its cover URL in
 * imageView. The image is requested through Glide with a thumbnail placeholder, a
 * BlurTransformation built from the item_image_corners dimension, and an error drawable.
 * StringHelper.loadThumbnailFromInt then receives the thumbnail resource, a GlideHelper request
 * manager, that request and the target view.
 */
package app.explore.stories;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import app.decoration.BlurTransformation;
import app.helper.text.StringHelper;
import common.glide.GlideHelper;

import com.base.lib.GlideApp;
import com.base.lib.GlideRequest;
import com.base.lib.api.bean.ExploreGroupSerialsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

import java.util.List;

public class SerialGroupAdapter extends BaseQuickAdapter<ExploreGroupSerialsBean, BaseViewHolder> {


    public SerialGroupAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ExploreGroupSerialsBean item) {
        ImageView ivCover = helper.getView(R.id.imageView);
        TextView tvName = helper.getView(R.id.tv_title);

        tvName.setText(item.name);
        GlideRequest<Drawable> errorRequest = GlideApp.with(getContext())
                .load(item.cover)
                .placeholder(R.drawable.thumbnail)
                .transform(new BlurTransformation(false, getContext().getResources().getDimensionPixelSize(R.dimen.item_image_corners)))
                .error(R.drawable.error);

        StringHelper.loadThumbnailFromInt(R.drawable.thumbnail, GlideHelper.with(getContext()), errorRequest, ivCover);
    }
}
