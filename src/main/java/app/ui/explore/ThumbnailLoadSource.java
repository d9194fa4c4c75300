/*
 * Background source for one row's thumbnail. It renders the image to a drawable at the size copied
 * from the adapter. If the adapter's file cache has an entry for the id, it reads finished-image
 * bytes and saves them to preferences: StringHelper decrypts them for new-bitmap images, and
 * non-SVG images read them from the finished file. It emits one four-element array and completes.
 */
package app.ui.explore;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.helper.text.StringHelper;
import com.base.lib.api.bean.ImageInfo;
import com.base.lib.utils.FileUtil;
import com.base.lib.utils.SpUtil;

import app.data.model.CachedImage;
import app.analytics.image.ImageDrawableLoader;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class ThumbnailLoadSource implements ObservableOnSubscribe<Object[]> {
    public final ExploreCollectionAdapter adapter;
    public final ImageView imageView;
    public final ImageInfo imageInfo;
    /**
     * Copied in the constructor because adapter.imageSize is overwritten on every later bind.
     */
    private final int imageSize;

    public ThumbnailLoadSource(ExploreCollectionAdapter adapter, ImageView imageView, ImageInfo imageInfo) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.imageInfo = imageInfo;
        this.imageSize = adapter.imageSize;
    }

    @Override
    public void subscribe(ObservableEmitter<Object[]> emitter) throws Exception {
        ImageView finalImageView = imageView;
        ImageInfo finalImageInfo = imageInfo;
        // Uses adapter.imageSize as it was when this row's bind created the source.
        Drawable drawable = ImageDrawableLoader.loadDrawable(adapter.getContext(), imageInfo.id, imageSize, imageSize);
        CachedImage cachedImage = adapter.imageFileCache.findByPath(imageInfo.id);
        byte[] bytes = null;
        // With no cache entry, bytes stay null and nothing is written to preferences.
        if (cachedImage != null) {
            if (finalImageInfo.isNewBitmap()) {
                bytes = StringHelper.decryptImageBytes(finalImageInfo);
            } else if (!finalImageInfo.isSvg()) {
                bytes = FileUtil.fileToBytes(finalImageInfo.getFinishedImgPath());
            }
            // The key is "finished-" plus the id, so id 42 gives "finished-42".
            SpUtil.getInstance().putBytes("finished-" + finalImageInfo.id, bytes);
        }
        emitter.onNext(new Object[]{drawable, finalImageView, finalImageInfo, bytes});
        emitter.onComplete();
    }
}
