/*
 * Draws a group thumbnail from a four-slot array of drawable, view, info and bytes by starting one
 * Glide request into the view. The request uses the group adapter's context and transform, an
 * error image, and a resource thumbnail shown while loading. The same drawable, bytes, key
 * precedence applies as in the other group consumers.
 */
package app.explore.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.base.lib.GlideApp;
import com.base.lib.api.bean.ImageInfo;
import com.bumptech.glide.Glide;
import io.reactivex.functions.Consumer;

public class ThumbLoadThirdConsumer implements Consumer<Object> {
    public final ExploreGroupAdapter presenter;

    public ThumbLoadThirdConsumer(ExploreGroupAdapter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object item) throws Exception {
        Object[] displayInfo = (Object[]) item;
        Drawable displayImage = (Drawable) displayInfo[0];
        ImageView displayView = (ImageView) displayInfo[1];
        ImageInfo imageInfo2 = (ImageInfo) displayInfo[2];
        // Slot 3 holds decrypted bytes or null and is passed to load as an Object.
        Object imageBytes = displayInfo[3];
        // Without a context no request is made, and any exception thrown while loading is caught
        // and dropped.
        if (this.presenter.context != null) {
            try {
                if (displayImage != null) {
                    // For a diy image the drawable wins even when bytes exist; for a non-diy image
                    // with bytes, the bytes are shown instead.
                    if (imageBytes == null || imageInfo2.isDiy) {
                        GlideApp.with(this.presenter.context).load(displayImage).transform(this.presenter.transform).error(2131689565).thumbnail(Glide.with(this.presenter.context).load(Integer.valueOf(2131689782))).into(displayView);
                    } else {
                        GlideApp.with(this.presenter.context).load(imageBytes).transform(this.presenter.transform).error(2131689565).thumbnail(Glide.with(this.presenter.context).load(Integer.valueOf(2131689782))).into(displayView);
                    }
                } else {
                    // With no drawable the thumbnail key is loaded, whatever slot 3 holds.
                    GlideApp.with(this.presenter.context).load(imageInfo2.getThumbKey()).transform(this.presenter.transform).error(2131689565).thumbnail(Glide.with(this.presenter.context).load(Integer.valueOf(2131689782))).into(displayView);
                }
            } catch (Exception e) {
            }
        }
    }
}
