package app.library.image;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.base.lib.api.bean.ImageInfo;
import com.base.lib.utils.AppLog;
import com.base.lib.utils.FileUtil;

import app.data.model.CachedImage;
import app.helper.text.StringHelper;
import app.analytics.image.ImageDrawableLoader;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Gathers everything needed to draw one image cell and emits it as a single array, then completes.
 * It posts an ImageVisibilityTask to the UI thread that shows the badge view with one of two
 * resources, depending on whether a finished copy exists. It then loads a local drawable at the
 * adapter's image size. For finished images it also reads finished bytes; ImageLoadConsumer later
 * picks from these.
 */
public class ImageLoadSubscriber implements ObservableOnSubscribe<Object[]>  {

    public final ImageView thumbView;
    public final ImageInfo info;
    public final ImageAdapter adapter;
    public final ImageView view;
    private final int imageSize;

    public ImageLoadSubscriber(ImageAdapter adapter, ImageView view, ImageInfo info, ImageView thumbView) {
        this.adapter = adapter;
        this.view = view;
        this.info = info;
        this.thumbView = thumbView;
        // The size is captured when the subscriber is made, so a later change on the adapter does
        // not affect this load.
        this.imageSize = adapter.imageSize;
    }

    @Override
    public void subscribe(ObservableEmitter<Object[]> emitter) throws Exception {
        ImageView view = this.view;
        ImageInfo info = this.info;
        AppLog.d("loadsvgadapter-convert", info.id);
        CachedImage cachedImage = adapter.ratioHelper.findByPath(info.id);
        Activity activity = adapter.activity;
        if(cachedImage != null) {
            // View changes are posted with runOnUiThread because subscribe may run off the main
            // thread; with no activity the badge is left unchanged.
            if (activity != null) {
                activity.runOnUiThread(new ImageVisibilityTask(adapter, true, thumbView, 2131689802));
            }
        } else {
            if (activity != null) {
                activity.runOnUiThread(new ImageVisibilityTask(adapter, true, thumbView, 2131689736));
            }
        }
        Drawable drawableRes = ImageDrawableLoader.loadDrawable(adapter.getContext(), info.id, imageSize, imageSize);

        byte[] bytes = null;
        // Bytes are only produced for finished images: decrypted for the new bitmap format, read
        // from the finished file for non-SVG ones, and left null for SVG.
        if(cachedImage != null) {
            if(info.isNewBitmap()) {
                bytes = StringHelper.decryptImageBytes(info);
            }
            else if(!info.isSvg()) {
                bytes = FileUtil.fileToBytes(info.getFinishedImgPath());
            }
        }
        // The slot order here must match the casts in ImageLoadConsumer: drawable, view, info,
        // bytes.
        Object[] args = new Object[4];
        args[0] = drawableRes;
        args[1] = view;
        args[2] = info;
        args[3] = bytes;
        emitter.onNext(args);
        emitter.onComplete();
    }
}
