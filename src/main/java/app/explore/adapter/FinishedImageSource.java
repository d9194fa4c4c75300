/*
 * Loads the artwork drawable for one explore cell on a background thread and, when a completed
 * record exists for that image, caches the finished picture bytes. It emits a single array of
 * drawable, target view, ImageInfo and bytes, then completes. ExploreImageAdapter subscribes to it
 * on the io scheduler and observes on the main thread.
 */
package app.explore.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.base.lib.api.bean.ImageInfo;
import com.base.lib.utils.FileUtil;
import com.base.lib.utils.SpUtil;

import app.helper.text.StringHelper;
import app.analytics.image.ImageDrawableLoader;
import app.data.model.CachedImage;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

// 加载图片，并缓存已完成作品的数据
public class FinishedImageSource implements ObservableOnSubscribe<Object[]> {
    public final ExploreImageAdapter adapter;
    public final ImageView imageView;
    public final ImageInfo info;
    /**
     * Copied at construction because the adapter's field is overwritten by later binds before this
     * job may run.
     */
    private final int imageSize;

    public FinishedImageSource(ExploreImageAdapter adapter, ImageView imageView, ImageInfo info) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.info = info;
        this.imageSize = adapter.imageSize;
    }

    @Override
    public void subscribe(ObservableEmitter<Object[]> emitter) throws Exception {
        ImageView target = imageView;
        ImageInfo item = info;
        Drawable drawable = ImageDrawableLoader.loadDrawable(adapter.getContext(), item.id,
                imageSize, imageSize);
        CachedImage bean = adapter.cache.findByPath(item.id);
        byte[] bytes = null;
        // Without a cached record no bytes are read or stored, and null goes out in the last slot
        // of the array.
        if (bean != null) {
            if (item.isNewBitmap()) {
                bytes = StringHelper.decryptImageBytes(item);
            } else if (!item.isSvg()) {
                bytes = FileUtil.fileToBytes(item.getFinishedImgPath());
            }
            StringBuilder keyBuilder = new StringBuilder();
            keyBuilder.append("finished-");
            keyBuilder.append(item.id);
            // For an id of "42" the key is "finished-42".
            SpUtil.getInstance().putBytes(keyBuilder.toString(), bytes);
        }
        emitter.onNext(new Object[]{drawable, target, item, bytes});
        emitter.onComplete();
    }
}
