/*
 * Observable source that gathers what ImageBindConsumer needs for a section's fourth image. It
 * collects a drawable from ImageDrawableLoader at the adapter's square thumbSize, the target view,
 * the ImageInfo, and the decrypted bytes when storage has an entry for the image id. It emits that
 * four-element array as one value and then completes.
 */
package app.explore.stories;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.data.model.ExploreSection;
import app.helper.text.StringHelper;

import app.analytics.image.ImageDrawableLoader;

import com.base.lib.api.bean.ImageInfo;

public class ImageLoadSource implements io.reactivex.ObservableOnSubscribe<Object[]> {
    public final StoryAdapter adapter;
    public final ImageView imageView;
    public final ExploreSection group;

    public ImageLoadSource(StoryAdapter adapter, ImageView imageView, ExploreSection group) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.group = group;
    }

    @Override
    public void subscribe(io.reactivex.ObservableEmitter<Object[]> emitter) throws Exception {
        ImageView imageView = this.imageView;
        ExploreSection group = this.group;
        // The section list needs at least four items, or get(3) throws.
        ImageInfo info = group.list.get(3);
        // Loading and decrypting run inside subscribe, so they run on whichever scheduler the
        // subscription uses.
        Drawable drawable = ImageDrawableLoader.loadDrawable(adapter.context, info.id, adapter.thumbSize, adapter.thumbSize);
        StoryAdapter storyAdapter = adapter;
        Object[] images = new Object[]{
                drawable,
                imageView,
                info,
                storyAdapter.storage.findByPath(info.id) != null ? StringHelper.decryptImageBytes(info) : null
        };
        emitter.onNext(images);
        emitter.onComplete();
        emitter.onComplete();
    }
}
