package app.library.image;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.base.lib.GlideApp;
import com.base.lib.api.bean.ImageInfo;
import com.base.lib.utils.AppLog;
import com.bumptech.glide.Glide;

import io.reactivex.functions.Consumer;

/**
 * Puts a thumbnail into an image view on the main thread from the four-value array
 * ImageLoadSubscriber emits. It picks the first available source in a fixed order: finished image
 * bytes, then a local drawable, then the remote thumbnail key, then a fixed resource. Each Glide
 * request uses the same placeholder, error image, thumbnail and the adapter's transformation.
 */
public class ImageLoadConsumer implements Consumer<Object[]> {

    public final ImageAdapter adapter;

    public ImageLoadConsumer(ImageAdapter adapter) {
        this.adapter = adapter;
    }

    // args: drawable, target view, image info, finished image bytes
    @Override
    public void accept(Object[] args) throws Exception {
        // Nothing is loaded once the host activity is gone or finishing, so no request is started
        // for a dead screen.
        if(adapter.activity == null || adapter.activity.isFinishing() || adapter.activity.isDestroyed()) {
            return;
        }
        Drawable drawable = (Drawable) args[0];
        ImageView view = (ImageView) args[1];
        ImageInfo ii = (ImageInfo) args[2];
        byte[] bytes = (byte[]) args[3];
        try {
            // Finished bytes win unless the image is a DIY one; then it falls through to the
            // drawable.
            if (bytes != null && !ii.isDiy) {
                AppLog.d("finishedbytes", "加载完成");
                GlideApp.with(adapter.getContext())
                        .load(bytes)
                        .placeholder(2131689782)
                        .transform(adapter.transformation)
                        .error(2131689565)
                        .thumbnail(Glide.with(adapter.getContext()).load(Integer.valueOf(2131689782)))
                        .into(view);
            } else if (drawable != null) {
                GlideApp.with(adapter.getContext())
                        .load(drawable)
                        .placeholder(2131689782)
                        .transform(adapter.transformation)
                        .error(2131689565)
                        .thumbnail(Glide.with(adapter.getContext()).load(Integer.valueOf(2131689782)))
                        .into(view);
            } else if(ii.type != 20) {
                GlideApp.with(adapter.getContext())
                        .load(ii.getAbTestThumbKey(true))
                        .placeholder(2131689782)
                        .transform(adapter.transformation)
                        .error(2131689565)
                        .thumbnail(Glide.with(adapter.getContext()).load(Integer.valueOf(2131689782)))
                        .into(view);
            } else {
                // The catch below swallows any failure, which leaves the view showing whatever it
                // had before.
                GlideApp.with(adapter.getContext())
                        .load(2131689779)
                        .placeholder(2131689782)
                        .transform(adapter.transformation)
                        .error(2131689565)
                        .thumbnail(Glide.with(adapter.getContext()).load(Integer.valueOf(2131689782)))
                        .into(view);
            }
        } catch (Exception e) {
        }
    }
}
