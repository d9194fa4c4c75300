/*
 * Applies the result of ImageLoadSource on the main thread. It picks one image source for a
 * section thumbnail and loads it with Glide through the adapter's shared blur transformation. The
 * four-slot array it receives holds, in order, the drawing drawable, the target view, the image
 * info and the finished-image bytes.
 */
package app.explore.theme;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.base.lib.GlideApp;
import com.base.lib.api.bean.ImageInfo;
import com.base.lib.utils.AppLog;

import com.bumptech.glide.Glide;
import io.reactivex.functions.Consumer;

public class ImageLoadConsumer implements Consumer<Object[]> {
    public final SectionAdapter adapter;
    public ImageLoadConsumer(SectionAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void accept(Object[] datas) throws Exception {
        Drawable drawable = (Drawable) datas[0];
        ImageView imageView = (ImageView) datas[1];
        ImageInfo imageInfo = (ImageInfo) datas[2];
        byte[] finishedBytes = (byte[]) datas[3];
        // Priority order: saved finished bytes first unless the image is DIY, then the loaded
        // drawable, and the info's thumbnail key only when both are absent. Every branch uses the
        // same placeholder, error image and thumbnail request, so only the main source differs.
        if (finishedBytes != null && !imageInfo.isDiy) {
            AppLog.d("finishedbytes","加载完成");
            GlideApp.with(adapter.activity).load(finishedBytes)
                    .placeholder(2131689782)
                    .transform(adapter.transformation)
                    .error(2131689565)
                    .thumbnail(Glide.with(adapter.activity).load(Integer.valueOf(2131689782)))
                    .into(imageView);
        }else if (drawable != null) {
            GlideApp.with(adapter.activity).load(drawable)
                    .placeholder(2131689782)
                    .transform(adapter.transformation)
                    .error(2131689565)
                    .thumbnail(Glide.with(adapter.activity).load(Integer.valueOf(2131689782)))
                    .into(imageView);
        } else {
            GlideApp.with(adapter.activity).load(imageInfo.getThumbKey())
                    .placeholder(2131689782)
                    .transform(adapter.transformation)
                    .error(2131689565)
                    .thumbnail(Glide.with(adapter.activity).load(Integer.valueOf(2131689782)))
                    .into(imageView);
        }
    }
}
