/*
 * Runs on the io scheduler for the third view of an explore group row. It builds an ImageInfo from
 * entry 2 of the group's list and loads a square drawable at the adapter's thumbSize. It reads
 * decrypted bytes only when the adapter's idCache has an entry for the id. It emits one
 * four-element array of drawable, view, info and bytes, then completes, and ThumbLoadThirdConsumer
 * unpacks it on the main thread.
 */
package app.explore.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.analytics.image.ImageDrawableLoader;
import app.data.model.CachedImage;
import app.data.model.ExploreGroup;
import app.helper.text.StringHelper;
import com.base.lib.api.bean.ExploreIndexResponse;
import com.base.lib.api.bean.ImageInfo;

public class ExploreSlot2Source implements io.reactivex.ObservableOnSubscribe<Object[]> {

    public final ExploreGroupAdapter adapter;
    public final ImageView view;
    public final ExploreGroup item;

    public ExploreSlot2Source(ExploreGroupAdapter adapter, ImageView imageView, ExploreGroup item) {
        this.adapter = adapter;
        this.view = imageView;
        this.item = item;
    }

    @Override
    public void subscribe(io.reactivex.ObservableEmitter<Object[]> emitter) throws Exception {
        ImageView imageView = view;

        // A list with fewer than three entries throws here, and Observable.create passes that
        // exception to onError.
        ExploreIndexResponse.ExploreIndexBean indexBean = item.list.get(2);
        ImageInfo imageInfo = new ImageInfo();
        imageInfo.id = String.valueOf(indexBean.id);
        imageInfo.path = indexBean.path;
        imageInfo.name = indexBean.name;
        imageInfo.type = indexBean.type;
        imageInfo.category = indexBean.category;

        Drawable drawable = ImageDrawableLoader.loadDrawable(adapter.context, imageInfo.id, adapter.thumbSize, adapter.thumbSize);

        // Stays null when idCache has no entry for the id.
        byte[] imgBytes = null;
        CachedImage idCache = adapter.idCache.findByPath(imageInfo.id);
        if (idCache != null) {
            imgBytes = StringHelper.decryptImageBytes(imageInfo);
        }

        emitter.onNext(new Object[]{drawable, imageView, imageInfo, imgBytes});
        emitter.onComplete();
    }
}
