/*
 * Background half of an ImageBatchController cell bind. On the io scheduler it loads a square
 * drawable for the image id and reads finished image bytes when idCache has an entry. It stores
 * those bytes in SpUtil under a per-id key, then emits one eight-element array with a rewarded-tag
 * flag. ExploreBindObserver consumes that array on the main thread.
 */
package app.explore.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.analytics.image.ImageDrawableLoader;
import app.data.model.CachedImage;
import app.helper.text.StringHelper;
import app.util.AppUtils2;
import com.base.lib.api.bean.ImageInfo;
import com.base.lib.utils.FileUtil;
import com.base.lib.utils.SpUtil;

public class FinishedImageSource2 implements io.reactivex.ObservableOnSubscribe<Object[]> {

    public final ImageBatchController adapter;
    public final ImageView thumbView;
    public final ImageInfo info;
    public final ImageView overlayView;
    public final ImageView badgeView;
    public final ImageView frameView;
    /**
     * Copied in the constructor because the adapter's thumbSize is rewritten on every bind;
     * reading it later on the io thread could pick up another cell's size.
     */
    private final int thumbSize;

    public FinishedImageSource2(ImageBatchController adapter, ImageView imageView, ImageInfo imageInfo, ImageView overlay, ImageView badge, ImageView frame) {
        this.adapter = adapter;
        this.thumbView = imageView;
        this.info = imageInfo;
        this.overlayView = overlay;
        this.badgeView = badge;
        this.frameView = frame;
        this.thumbSize = adapter.thumbSize;
    }

    @Override
    public void subscribe(io.reactivex.ObservableEmitter<Object[]> emitter) throws Exception {
        ImageView imageView = thumbView;
        ImageInfo info = this.info;
        ImageView overlay = overlayView;
        ImageView badge = badgeView;
        ImageView frame = frameView;

        Drawable drawable = ImageDrawableLoader.loadDrawable(adapter.getContext(), info.id, thumbSize, thumbSize);

        byte[] imgBytes = null;

        CachedImage idCache = adapter.idCache.findByPath(this.info.id);
        if (idCache != null) {
            // New-bitmap images use decrypted bytes, other non-SVG images read the finished file,
            // and SVG images leave imgBytes null.
            if (info.isNewBitmap()) {
                imgBytes = StringHelper.decryptImageBytes(info);
            } else if (!info.isSvg()) {
                imgBytes = FileUtil.fileToBytes(info.getFinishedImgPath());
            }
            // Remember the finished image bytes under the image id.
            SpUtil.getInstance().putBytes("finished-" + info.id, imgBytes);
        }

        // Indices: 0 drawable, 1 thumb view, 2 info, 3 bytes or null, 4 to 6 overlay, badge and
        // frame views, and 7 is true only when the image is rewarded and its tag is visible.
        emitter.onNext(new Object[]{drawable, imageView, info, imgBytes, overlay, badge, frame, AppUtils2.isRewardedImage(info) && AppUtils2.isTagVisible(info)});
        emitter.onComplete();
    }
}
