/*
 * Gathers everything needed to show one section thumbnail on a background thread. It emits the
 * result as a single four-slot array, followed by completion, for ImageLoadConsumer to apply.
 */
package app.explore.theme;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.base.lib.api.bean.ImageInfo;
import com.base.lib.utils.FileUtil;

import app.analytics.image.ImageDrawableLoader;
import app.data.model.CachedImage;
import app.helper.text.StringHelper;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class ImageLoadSource implements ObservableOnSubscribe<Object[]> {
    public final SectionAdapter adapter;
    public final ImageView imageView;
    public final ImageInfo imageInfo;

    public ImageLoadSource(SectionAdapter adapter, ImageView imageView, ImageInfo imageInfo) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.imageInfo = imageInfo;
    }
    @Override
    public void subscribe(ObservableEmitter<Object[]> emitter) throws Exception {
        ImageInfo info = imageInfo;
        ImageView imgView = imageView;
        CachedImage cachedImage = adapter.store.findByPath(info.id);
        // The drawable is loaded at the adapter's thumbSize in both dimensions, so thumbSize must
        // already be set when this runs. convert sets it before it builds the source.
        Drawable diy = ImageDrawableLoader.loadDrawable(adapter.activity,imageInfo.id,adapter.thumbSize,adapter.thumbSize);
        byte[] finishedBytes = null;
        // Finished bytes are read only for images the store has a record of. New-bitmap images are
        // decrypted, other non-SVG images are read from their finished file, and SVGs keep null.
        if (cachedImage != null) {
            if(info.isNewBitmap()){
                finishedBytes = StringHelper.decryptImageBytes(info);
            }else if(!info.isSvg()){
                finishedBytes = FileUtil.fileToBytes(info.getFinishedImgPath());
            }
        }
        Object[] datas = new Object[4];
        datas[0] = diy;
        datas[1] = imgView;
        datas[2] = info;
        datas[3] = finishedBytes;
        emitter.onNext(datas);
        emitter.onComplete();
    }
}
