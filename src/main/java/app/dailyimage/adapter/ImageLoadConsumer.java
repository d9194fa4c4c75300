/*
 * Draws the result of a background image load into an item's image view with Glide, blurred. The
 * source is chosen in order: the raw bytes unless the picture is DIY, then a drawable, then the
 * picture's thumbnail key. Header items and grid items use different blur radii.
 */
package app.dailyimage.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.base.lib.GlideApp;
import com.base.lib.GlideRequest;
import com.base.lib.api.bean.ImageInfo;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.decoration.BlurTransformation;
import app.helper.text.StringHelper;

import com.bumptech.glide.Glide;

import io.reactivex.functions.Consumer;

public class ImageLoadConsumer implements Consumer<Object[]> {
    public final BaseViewHolder holder;
    public final DailyImageHolder adapter;

    public ImageLoadConsumer(DailyImageHolder adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void accept(Object[] data) throws Exception {
        // The array layout is fixed: Drawable, ImageView, ImageInfo, then byte[]; any other type
        // in these slots throws ClassCastException.
        Drawable drawable = (Drawable)data[0];
        ImageView imageView = (ImageView)data[1];
        ImageInfo detail = (ImageInfo)data[2];
        byte[] image = (byte[])data[3];
        BlurTransformation blur = null;
        // The view type is read from the holder given at construction, at the time the result
        // arrives.
        if (this.holder.getItemViewType() == 1) {
            blur = new BlurTransformation(false, this.adapter.activity.getResources().getDimensionPixelSize(2131165815));
        } else {
            blur = new BlurTransformation(false, this.adapter.activity.getResources().getDimensionPixelSize(2131165660));
        }

        GlideRequest<Drawable> transition;
        // A DIY picture skips its bytes and falls through to the drawable or the thumbnail key.
        if (image != null && !detail.isDiy) {
            transition = GlideApp.with(this.adapter.activity).load(image).placeholder(2131689782).transform(blur).error(2131689565);
            StringHelper.loadThumbnailFromInt(2131689782, Glide.with(this.adapter.activity), transition, imageView);
        } else if (drawable != null) {
            transition = GlideApp.with(this.adapter.activity).load(drawable).placeholder(2131689782).transform(blur).error(2131689565);
            StringHelper.loadThumbnailFromInt(2131689782, Glide.with(this.adapter.activity), transition, imageView);
        } else {
            // Any exception while building this request is dropped, leaving the view with what
            // convert put there.
            try {
                transition = GlideApp.with(this.adapter.activity).load(detail.getThumbKey()).placeholder(2131689782).transform(blur).error(2131689565).thumbnail(Glide.with(this.adapter.activity).load(2131689782));
                transition.into(imageView);
            } catch (Exception e) {
            }

        }
    }
}
