/*
 * Unpacks drawable, view, info and bytes from a four-slot array, then starts one Glide load into
 * the view. The request uses the group adapter's transform, an error image and a resource-based
 * thumbnail. Nothing is loaded when the adapter has no context, and exceptions are swallowed.
 */
package app.explore.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.base.lib.GlideApp;
import com.base.lib.api.bean.ImageInfo;
import com.bumptech.glide.Glide;
import io.reactivex.functions.Consumer;

public class ThumbLoadRetryConsumer implements Consumer<Object> {
    public final ExploreGroupAdapter presenter;

    public ThumbLoadRetryConsumer(ExploreGroupAdapter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object item) throws Exception {
        Object[] result = (Object[]) item;
        Drawable diyImageLoaded = (Drawable) result[0];
        ImageView imageView = (ImageView) result[1];
        ImageInfo displayInfo = (ImageInfo) result[2];
        // Left as Object so it goes to Glide's general load overload unchanged.
        Object bytes = result[3];
        if (this.presenter.context != null) {
            try {
                // Order of choice: a drawable with no bytes, or on a diy image, shows the
                // drawable; a drawable plus bytes on a non-diy image shows the bytes.
                if (diyImageLoaded != null) {
                    if (bytes == null || displayInfo.isDiy) {
                        GlideApp.with(this.presenter.context).load(diyImageLoaded).transform(this.presenter.transform).error(2131689565).thumbnail(Glide.with(this.presenter.context).load(Integer.valueOf(2131689782))).into(imageView);
                    } else {
                        GlideApp.with(this.presenter.context).load(bytes).transform(this.presenter.transform).error(2131689565).thumbnail(Glide.with(this.presenter.context).load(Integer.valueOf(2131689782))).into(imageView);
                    }
                } else {
                    // Bytes are ignored on this path because the byte check sits inside the
                    // drawable branch, e.g. a null drawable with bytes still loads the thumbnail
                    // key.
                    GlideApp.with(this.presenter.context).load(displayInfo.getThumbKey()).transform(this.presenter.transform).error(2131689565).thumbnail(Glide.with(this.presenter.context).load(Integer.valueOf(2131689782))).into(imageView);
                }
            } catch (Exception e) {
            }
        }
    }
}
