/*
 * Main-thread observer that draws a row thumbnail from ThumbnailLoadSource's result, using the
 * blur transformation and placeholders from the adapter's bind. It tries sources in order: cached
 * finished-image bytes when present and the image is not DIY, then the rendered drawable. If no
 * drawable was produced, it uses the image's thumbnail key.
 */
package app.ui.explore;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.base.lib.GlideApp;
import com.base.lib.api.bean.ImageInfo;
import com.base.lib.utils.AppLog;
import com.bumptech.glide.Glide;

import app.decoration.BlurTransformation;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ThumbnailBindObserver implements Observer<Object[]> {

    public final ExploreCollectionAdapter adapter;
    public final BlurTransformation transform;

    public ThumbnailBindObserver(ExploreCollectionAdapter adapter, BlurTransformation transform) {
        this.adapter = adapter;
        this.transform = transform;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
    }

    /**
     * The array layout follows ThumbnailLoadSource: drawable, target view, ImageInfo, bytes.
     */
    @Override
    public void onNext(@NonNull Object[] objs) {
        // The casts and request setup are inside a try block, so a wrong element type only prints
        // a stack trace and the view keeps the placeholder from bind.
        try {
            Drawable drawable = (Drawable) objs[0];
            ImageView img = (ImageView) objs[1];
            ImageInfo imageInfo = (ImageInfo) objs[2];
            byte[] bytes = (byte[]) objs[3];
            // Bytes are considered only when a drawable also came back; with a null drawable the
            // thumb key is used even if bytes exist.
            if (drawable != null) {
                // Example: a cached image with bytes loads from those bytes, while the same image
                // with isDiy set loads from the drawable instead.
                if (bytes != null && !imageInfo.isDiy) {
                    AppLog.d("finishedbytes", "加载完成");
                    GlideApp.with(adapter.context)
                            .load(bytes)
                            .placeholder(R.drawable.pic_drawable_placeholder)
                            .transform(transform)
                            .error(2131689565)
                            .thumbnail(Glide.with(adapter.context)
                                    .load(R.drawable.pic_drawable_placeholder))
                            .into(img);
                } else {
                    GlideApp.with(adapter.context)
                            .load(drawable)
                            .placeholder(R.drawable.pic_drawable_placeholder)
                            .transform(transform)
                            .error(2131689565)
                            .thumbnail(Glide.with(adapter.context)
                                    .load(R.drawable.pic_drawable_placeholder))
                            .into(img);
                }
            } else {
                // In the fallback, the value from getThumbKey() becomes Glide's load model.
                GlideApp.with(adapter.context)
                        .load(imageInfo.getThumbKey())
                        .placeholder(R.drawable.pic_drawable_placeholder)
                        .transform(transform)
                        .error(2131689565)
                        .thumbnail(Glide.with(adapter.context)
                                .load(R.drawable.pic_drawable_placeholder))
                        .into(img);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
