/*
 * Builds, on an io thread, the data for the first image of a story section. It reads the section's
 * first ImageInfo, asks ImageDrawableLoader for a drawable at the adapter's square thumbSize, and
 * gets decrypted bytes only when the adapter's storage has an entry for that id. It emits one
 * array and completes; CoverImageConsumer unpacks it by position.
 */
package app.explore.stories;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.base.lib.api.bean.ImageInfo;

import app.data.model.ExploreSection;
import app.helper.text.StringHelper;
import app.analytics.image.ImageDrawableLoader;

public class CoverImageSource implements io.reactivex.ObservableOnSubscribe<Object[]> {
    public final StoryAdapter adapter;

    public final ImageView imageView;

    public final ExploreSection section;

    public CoverImageSource(StoryAdapter storyAdapter, ImageView imageView, ExploreSection exploreSection) {
        this.adapter = storyAdapter;
        this.imageView = imageView;
        this.section = exploreSection;
    }

    @Override
    public void subscribe(io.reactivex.ObservableEmitter<Object[]> kVar) throws Exception {
        ImageView imageView = this.imageView;
        StoryAdapter storyAdapter = this.adapter;
        // An empty section list makes get(0) throw; Observable.create routes that to
        // ImageErrorConsumer.
        ImageInfo imageInfo = this.section.list.get(0);
        StoryAdapter storyAdapter2 = this.adapter;
        Drawable b2 = ImageDrawableLoader.loadDrawable(storyAdapter.context, imageInfo.id, storyAdapter2.thumbSize, storyAdapter2.thumbSize);
        byte[] bArr = null;
        // Without a storage entry bArr stays null, which steers the consumer away from the byte
        // branch.
        if (this.adapter.storage.findByPath(imageInfo.id) != null) {
            bArr = StringHelper.decryptImageBytes(imageInfo);
        }
        // Slot order must match the casts in CoverImageConsumer.
        kVar.onNext(new Object[]{b2, imageView, imageInfo, bArr});
        kVar.onComplete();
    }
}
