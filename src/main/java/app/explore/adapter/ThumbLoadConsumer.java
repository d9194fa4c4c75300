/*
 * Starts the Glide load for a group thumbnail from a four-slot array of drawable, view, info and
 * bytes. It uses the group adapter's context and transform. The request has an error image, plus a
 * thumbnail loaded from a resource while the main source loads, and no placeholder.
 */
package app.explore.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.base.lib.GlideApp;
import com.base.lib.api.bean.ImageInfo;
import com.bumptech.glide.Glide;
import io.reactivex.functions.Consumer;

public class ThumbLoadConsumer implements Consumer<Object> {
    public final ExploreGroupAdapter presenter;

    public ThumbLoadConsumer(ExploreGroupAdapter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object item) throws Exception {
        Object[] result = (Object[]) item;
        Drawable diyImageLoaded = (Drawable) result[0];
        ImageView imageView = (ImageView) result[1];
        ImageInfo displayInfo = (ImageInfo) result[2];
        // Typed as Object, so Glide's Object overload of load receives the bytes.
        Object bytes = result[3];
        // A null context skips the load, and any exception while building or starting the request
        // is swallowed.
        if (this.presenter.context != null) {
            try {
                // Precedence is a drawable with no bytes or a diy info, then bytes when a drawable
                // also exists, then the remote thumbnail key. For example, a null drawable with
                // bytes present still loads the key.
                if (diyImageLoaded != null) {
                    if (bytes == null || displayInfo.isDiy) {
                        GlideApp.with(this.presenter.context).load(diyImageLoaded).transform(this.presenter.transform).error(2131689565).thumbnail(Glide.with(this.presenter.context).load(Integer.valueOf(2131689782))).into(imageView);
                    } else {
                        GlideApp.with(this.presenter.context).load(bytes).transform(this.presenter.transform).error(2131689565).thumbnail(Glide.with(this.presenter.context).load(Integer.valueOf(2131689782))).into(imageView);
                    }
                } else {
                    GlideApp.with(this.presenter.context).load(displayInfo.getThumbKey()).transform(this.presenter.transform).error(2131689565).thumbnail(Glide.with(this.presenter.context).load(Integer.valueOf(2131689782))).into(imageView);
                }
            } catch (Exception e) {
            }
        }
    }
}
