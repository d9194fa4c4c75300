/*
 * Binds each CollectionBean to a row by setting its name text and loading its cover through Glide.
 * The cover request has a placeholder, a blur transformation, an error drawable and a thumbnail
 * request. The blur radius is read from a dimension resource on every bind.
 */
package app.ui.explore;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.lib.GlideApp;
import com.base.lib.GlideRequest;
import com.base.lib.api.bean.CollectionBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

import java.util.List;

import app.decoration.BlurTransformation;

public class CollectionAdapter extends com.chad.library.adapter.base.BaseQuickAdapter {
    public CollectionAdapter(List<CollectionBean> list) {
        super(2131558472, list);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object obj) {
        ImageView imageView = (ImageView) baseViewHolder.getView(R.id.imageView);
        CollectionBean collectionBean = (CollectionBean) obj;
        ((TextView) baseViewHolder.getView(2131363017)).setText(collectionBean.name);
        GlideRequest<Drawable> request = GlideApp.with(getContext()).load(collectionBean.cover).placeholder(2131689782);
        Object shared = BlurTransformation.ID;
        getContext();
        // getDimensionPixelSize returns whole pixels, rounding the dimension, so the blur radius
        // matches the current screen density.
        int radius = getContext().getResources().getDimensionPixelSize(2131165660);
        GlideRequest<Drawable> transformed = request.transform(new BlurTransformation(false, radius)).error(2131689565);
        // The thumbnail loads the same drawable resource as the placeholder and shows until the
        // blurred cover is ready; into() replaces any earlier request on this recycled ImageView.
        transformed.thumbnail(com.bumptech.glide.Glide.with(getContext()).load(Integer.valueOf(2131689782))).into(imageView);
    }
}
