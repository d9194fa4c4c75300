/*
 * Background half of an ExploreGridItemAdapter cell bind. It loads a square drawable for the image
 * id and, when idCache has an entry, the finished bytes. It then emits one four-element array for
 * ThumbBindConsumer and completes.
 */
package app.explore.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.analytics.image.ImageDrawableLoader;
import app.helper.text.StringHelper;
import com.base.lib.api.bean.ImageInfo;
import com.base.lib.utils.FileUtil;

public class ItemImageSource implements io.reactivex.ObservableOnSubscribe<Object[]> {

    public final ExploreGridItemAdapter adapter;
    public final ImageView view;
    public final ImageInfo info;
    /**
     * Copied at construction because the adapter's thumbSize field changes on each bind.
     */
    private final int thumbSize;

    public ItemImageSource(ExploreGridItemAdapter adapter, ImageView imageView, ImageInfo info) {
        this.adapter = adapter;
        this.view = imageView;
        this.info = info;
        this.thumbSize = adapter.thumbSize;
    }

    @Override
    public void subscribe(io.reactivex.ObservableEmitter<Object[]> emitter) throws Exception {
        ImageView imageView = view;
        ImageInfo info = this.info;

        Drawable drawable = ImageDrawableLoader.loadDrawable(adapter.context, info.id, thumbSize, thumbSize);

        byte[] imgBytes = null;
        if (adapter.idCache.findByPath(this.info.id) != null) {
            // Same byte choice as FinishedImageSource2 but nothing is stored: decrypted bytes for
            // new bitmaps, file bytes for other non-SVG images, null for SVG.
            if (info.isNewBitmap()) {
                imgBytes = StringHelper.decryptImageBytes(info);
            } else if (!info.isSvg()) {
                imgBytes = FileUtil.fileToBytes(info.getFinishedImgPath());
            }
        }

        emitter.onNext(new Object[]{drawable, imageView, info, imgBytes});
        emitter.onComplete();
    }
}
