/*
 * Applies the array emitted by ImageLoadSource to an ImageView. The array holds, in this order, a
 * drawable, the target view, the ImageInfo and optional decoded data. Every branch builds a Glide
 * request with the adapter's transform and the error drawable. It then hands that request to
 * StringHelper.loadThumbnail together with the thumbnail drawable and the view.
 */
package app.explore.stories;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.helper.text.StringHelper;

import com.base.lib.GlideApp;
import com.base.lib.GlideRequest;
import com.base.lib.api.bean.ImageInfo;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

public class ImageBindConsumer implements io.reactivex.functions.Consumer<Object[]> {

    public final StoryAdapter adapter;

    public ImageBindConsumer(StoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void accept(Object[] objects) throws Exception {
        // The indexes must match the order in which ImageLoadSource fills the array, or these
        // casts throw.
        Drawable sourceDrawable = (Drawable) objects[0];
        ImageView imageView = (ImageView) objects[1];
        ImageInfo imageInfo = (ImageInfo) objects[2];
        Object decodedData = objects[3];
        if (sourceDrawable != null) {
            // A drawable with no decoded data, or any DIY image, loads the drawable itself.
            // Decoded data is used only for a non-DIY image that also has a drawable.
            if (decodedData == null || imageInfo.isDiy) {
                GlideRequest<Drawable> requestBuilder =
                        GlideApp.with(adapter.context)
                                .load(sourceDrawable)
                                .transform(adapter.transform)
                                .error(R.drawable.error);

                StringHelper.loadThumbnail(adapter.context, R.drawable.thumbnail, requestBuilder, imageView);
            } else {
                GlideRequest<Drawable> requestBuilder =
                        GlideApp.with(adapter.context)
                                .load(decodedData)
                                .transform(adapter.transform)
                                .error(R.drawable.error);

                StringHelper.loadThumbnail(adapter.context, R.drawable.thumbnail, requestBuilder, imageView);
            }
        } else {
            // With no drawable, the image falls back to its thumb key, even if decoded data is
            // present.
            GlideRequest<Drawable> requestBuilder1 =
                    GlideApp.with(adapter.context)
                            .load(imageInfo.getThumbKey())
                            .transform(adapter.transform)
                            .error(R.drawable.error);
            StringHelper.loadThumbnail(adapter.context, R.drawable.thumbnail, requestBuilder1, imageView);
        }
    }
}
