/*
 * Prepares the second image of a story section on an io thread for StoryAdapter, which passes the
 * result to ThumbImageConsumer. It loads a drawable for the image id at the adapter's thumbSize
 * and, only when storage has an entry for that id, the decrypted bytes, then emits them with the
 * view and ImageInfo as one positional array.
 */
package app.explore.stories;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.base.lib.api.bean.ImageInfo;

import app.data.model.ExploreSection;
import app.analytics.image.ImageDrawableLoader;

import app.helper.text.StringHelper;

public class SecondImageSource implements io.reactivex.ObservableOnSubscribe<Object[]> {
    public final StoryAdapter adapter;

    public final ImageView imageView;

    public final ExploreSection section;

    public SecondImageSource(StoryAdapter storyAdapter, ImageView imageView, ExploreSection exploreSection) {
        this.adapter = storyAdapter;
        this.imageView = imageView;
        this.section = exploreSection;
    }

    @Override
    public void subscribe(io.reactivex.ObservableEmitter<Object[]> kVar) throws Exception {
        ImageView imageView = this.imageView;
        StoryAdapter storyAdapter = this.adapter;
        // Needs at least two images; with fewer, get(1) throws and the error goes to
        // CoverErrorConsumer.
        ImageInfo imageInfo = this.section.list.get(1);
        StoryAdapter storyAdapter2 = this.adapter;
        Drawable b2 = ImageDrawableLoader.loadDrawable(storyAdapter.context, imageInfo.id, storyAdapter2.thumbSize, storyAdapter2.thumbSize);
        byte[] bArr = null;
        if (this.adapter.storage.findByPath(imageInfo.id) != null) {
            bArr = StringHelper.decryptImageBytes(imageInfo);
        }
        // Slot order must match the casts in ThumbImageConsumer.
        kVar.onNext(new Object[]{b2, imageView, imageInfo, bArr});
        kVar.onComplete();
    }
}
