/*
 * Gathers a cell's data off the main thread. It loads a drawable at the thumbSize captured when
 * the source was built. When the adapter's bitmap cache has an entry for the image, it also reads
 * the finished image bytes and stores them in SpUtil under "finished-" plus the id. It emits a
 * single eight-slot array for ImageBindObserver to unpack, then completes.
 */
package syravo;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.base.lib.api.bean.ImageInfo;
import com.base.lib.utils.FileUtil;
import com.base.lib.utils.SpUtil;

import app.analytics.image.ImageDrawableLoader;
import app.data.model.CachedImage;
import app.helper.text.StringHelper;
import app.util.AppUtils2;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class ImageBindSource implements ObservableOnSubscribe<Object[]> {

    public final SyraVoAdapter adapter;
    public final ImageView imageView;
    public final ImageInfo info;
    public final ImageView thumbView;
    public final ImageView bitmapView;
    public final ImageView badge;
    private final int thumbSize;

    public ImageBindSource(SyraVoAdapter context, ImageView iv, ImageInfo obj,
                           ImageView iv2, ImageView iv3, ImageView iv4) {
        adapter = context;
        imageView = iv;
        info = obj;
        thumbView = iv2;
        bitmapView = iv3;
        badge = iv4;
        // Copied at construction because convert overwrites adapter.thumbSize on every bind, while
        // subscribe runs later on another thread.
        thumbSize = context.thumbSize;
    }

    @Override
    public void subscribe(ObservableEmitter<Object[]> emitter) throws Exception {
        Drawable drawable = ImageDrawableLoader.loadDrawable(adapter.getContext(), info.id, thumbSize,
                thumbSize);
        CachedImage cachedImage = adapter.bitmapCache.findByPath(info.id);
        byte[] finishedImgBytes = null;
        if (cachedImage != null) {
            // New bitmaps are decrypted, other non-SVG images are read from their finished path,
            // and SVGs leave the bytes null.
            if (info.isNewBitmap()) {
                finishedImgBytes = StringHelper.decryptImageBytes(info);
            } else if (!info.isSvg()) {
                finishedImgBytes = FileUtil.fileToBytes(info.getFinishedImgPath());
            }
            // Called even when finishedImgBytes is still null, as it is for SVG images.
            SpUtil.getInstance().putBytes(StringHelper.newBuilderWithString("finished-").
                            append(info.id).toString(),
                    finishedImgBytes);
        }
        // order is read back by ImageBindObserver
        emitter.onNext(new Object[]{drawable, imageView, info, finishedImgBytes, thumbView,
                bitmapView, badge, AppUtils2.isRewardedImage(info) && AppUtils2.isTagVisible(info)});
        emitter.onComplete();
    }
}
