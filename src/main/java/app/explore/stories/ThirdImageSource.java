/*
 * Prepares the third image of a story section on an io thread for StoryAdapter, which hands the
 * result to SecondImageConsumer. It loads a drawable for the image id at the adapter's thumbSize
 * and, only if storage holds an entry for that id, the decrypted bytes, then emits them with the
 * view and ImageInfo as a positional array.
 */
package app.explore.stories;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.base.lib.api.bean.ImageInfo;

import app.helper.text.StringHelper;

import app.data.model.CachedImage;
import app.data.model.ExploreSection;
import app.analytics.image.ImageDrawableLoader;

public class ThirdImageSource implements io.reactivex.ObservableOnSubscribe<Object[]> {
    public final StoryAdapter adapter;

    public final ImageView imageView;

    public final ExploreSection section;

    public ThirdImageSource(StoryAdapter storyAdapter, ImageView imageView, ExploreSection exploreSection) {
        this.adapter = storyAdapter;
        this.imageView = imageView;
        this.section = exploreSection;
    }

    @Override
    public void subscribe(io.reactivex.ObservableEmitter<Object[]> kVar) throws Exception {
        ImageView imageView = this.imageView;
        StoryAdapter storyAdapter = this.adapter;
        // Needs at least three images; a shorter list throws here and the error goes to
        // ThumbErrorConsumer.
        ImageInfo imageInfo = this.section.list.get(2);
        StoryAdapter storyAdapter2 = this.adapter;
        Drawable b2 = ImageDrawableLoader.loadDrawable(storyAdapter.context, imageInfo.id, storyAdapter2.thumbSize, storyAdapter2.thumbSize);
        // Only whether an entry exists matters; the found entry is not read.
        CachedImage b3 = this.adapter.storage.findByPath(imageInfo.id);
        byte[] bArr = null;
        if (b3 != null) {
            bArr = StringHelper.decryptImageBytes(imageInfo);
        }
        kVar.onNext(new Object[]{b2, imageView, imageInfo, bArr});
        kVar.onNext(new Object[]{b2, imageView, imageInfo, bArr});
        kVar.onComplete();
    }
}
