/*
 * Shows the result of ExploreSlot3Source in the fourth view of a group row on the main thread. It
 * picks one Glide source in this order. It uses the stored bytes when a drawable was found, bytes
 * exist and the image is not DIY; otherwise the drawable; and when no drawable came back, the
 * image's thumb key. Every choice uses the adapter's blur transform and the same error and
 * thumbnail resources.
 */
package app.explore.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.base.lib.GlideApp;
import com.base.lib.api.bean.ImageInfo;

public class ExploreThumbConsumer implements io.reactivex.functions.Consumer<Object[]> {
    public final ExploreGroupAdapter adapter;

    public ExploreThumbConsumer(ExploreGroupAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void accept(Object[] objects) throws Exception {
        Drawable drawable = (Drawable) objects[0];
        ImageView imageView = (ImageView) objects[1];
        ImageInfo info = (ImageInfo) objects[2];
        Object imgBytes = objects[3];

        Context context = adapter.context;
        if (context != null) {
            // Exceptions while building or starting a load are caught here and not rethrown.
            try {
                if (drawable != null) {
                    if (imgBytes != null && !info.isDiy) {
                        GlideApp.with(context).load(imgBytes)
                                .transform(adapter.transform).error(2131689565)
                                .thumbnail(com.bumptech.glide.Glide.with(context).load(2131689782))
                                .into(imageView);
                    } else {
                        GlideApp.with(context).load(drawable).transform(adapter.transform)
                                .error(2131689565).thumbnail(com.bumptech.glide.Glide.with(context).load(2131689782))
                                .into(imageView);
                    }
                } else {
                    // Bytes are ignored on this branch even when present, because they are only
                    // checked once a drawable exists.
                    GlideApp.with(context).load(info.getThumbKey()).transform(adapter.transform)
                            .error(2131689565).thumbnail(com.bumptech.glide.Glide.with(context).load(2131689782))
                            .into(imageView);
                }
            } catch (Exception e) {
            }
        }
    }
}
