/*
 * Runs on the io scheduler that ImageGridAdapter subscribes it on and gathers what one grid cell
 * needs: the thumbnail drawable, any finished-image bytes, the cache and checked state, and the
 * target views. It emits these as one array and then completes.
 */
package app.explore.series2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.base.lib.api.bean.ImageInfo;
import com.base.lib.utils.FileUtil;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.analytics.image.ImageDrawableLoader;
import app.data.model.CachedImage;
import app.data.model.FinishedRecord;
import app.helper.text.StringHelper;

/**
 * 图片数据订阅器，负责在后台线程中加载图片数据和状态信息
 * 用于数据的异步获取，不执行任何UI操作
 */
public class ImageDataSubscriber implements io.reactivex.ObservableOnSubscribe<Object[]> {

    public final ImageGridAdapter adapter;
    public final BaseViewHolder holder;
    public final ImageView imageView;
    public final ImageView badgeView;
    public final LinearLayout container;
    public final ImageInfo info;
    /**
     * Copied at construction because ImageGridAdapter rewrites thumbnailSize on every bind;
     * reading the field later on the io thread could pick up another item's size.
     */
    private final int thumbnailSize;

    public ImageDataSubscriber(ImageGridAdapter adapter, BaseViewHolder holder, 
                             ImageView imageView, ImageView badgeView, 
                             LinearLayout container, ImageInfo info) {
        this.adapter = adapter;
        this.holder = holder;
        this.imageView = imageView;
        this.badgeView = badgeView;
        this.container = container;
        this.info = info;
        this.thumbnailSize = adapter.thumbnailSize;
    }

    @Override
    public void subscribe(io.reactivex.ObservableEmitter<Object[]> emitter) throws Exception {

        // Read when the job runs, so it can be -1 if the holder is no longer bound; isChecked then
        // looks up key -1.
        int adapterPos = holder.getAdapterPosition();
        ImageView curImageView = imageView;
        ImageView curBadgeView = badgeView;
        LinearLayout curContainer = container;

        FinishedRecord finish = adapter.memoryCache.findByImageId(info.id);
        CachedImage cache = adapter.finishedCache.findByPath(info.id);
        boolean hasCache = cache != null;

        Drawable drawable = ImageDrawableLoader.loadDrawable(adapter.getContext(), info.id, thumbnailSize, thumbnailSize);
        byte[] bytes = null;
        // Bytes are loaded only for images with a cached record: new bitmaps are decrypted, other
        // non-SVG images are read from their finished path, and SVGs leave bytes null.
        if (cache != null) {
            if (info.isNewBitmap()) {
                bytes = StringHelper.decryptImageBytes(info);
            } else if (!info.isSvg()) {
                bytes = FileUtil.fileToBytes(info.getFinishedImgPath());
            }
        }
        boolean checkOrFinish = adapter.isChecked(adapterPos) || finish != null;
        // The nine entries are positional, so the subscribed consumer must read them in exactly
        // this order.
        emitter.onNext(new Object[]{drawable, curImageView, info, bytes, hasCache, curBadgeView, checkOrFinish, adapterPos, curContainer});
        emitter.onComplete();
    }
}
