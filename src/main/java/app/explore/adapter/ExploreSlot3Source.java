/*
 * Runs on the io scheduler for the fourth view of an explore group row. It builds an ImageInfo
 * from entry 3 of the group's list and loads a square drawable at the adapter's thumbSize. It
 * decrypts stored bytes only when idCache has an entry for the id. It emits one array and
 * completes, and ExploreThumbConsumer shows it on the main thread.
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

public class ExploreSlot3Source implements io.reactivex.ObservableOnSubscribe<Object[]> {

    public final ExploreGroupAdapter adapter;
    public final ImageView view;
    public final ExploreGroup item;

    public ExploreSlot3Source(ExploreGroupAdapter adapter, ImageView imageView, ExploreGroup exploreGroup) {
        this.adapter = adapter;
        this.view = imageView;
        this.item = exploreGroup;
    }

    @Override
    public void subscribe(io.reactivex.ObservableEmitter<Object[]> emitter) throws Exception {
        ImageView imageView = view;

        // A list with fewer than four entries throws here, which Observable.create turns into
        // onError.
        ExploreIndexResponse.ExploreIndexBean indexBean = item.list.get(3);
        ImageInfo imageInfo = new ImageInfo();
        imageInfo.id = String.valueOf(indexBean.id);
        imageInfo.path = indexBean.path;
        imageInfo.name = indexBean.name;
        imageInfo.type = indexBean.type;
        imageInfo.category = indexBean.category;

        Drawable drawable = ImageDrawableLoader.loadDrawable(adapter.context, imageInfo.id, adapter.thumbSize, adapter.thumbSize);

        byte[] imgBytes = null;
        CachedImage idCache = adapter.idCache.findByPath(imageInfo.id);
        if (idCache != null) {
            imgBytes = StringHelper.decryptImageBytes(imageInfo);
        }
        // The element order must match the casts in ExploreThumbConsumer: drawable, view, info,
        // then bytes or null.
        emitter.onNext(new Object[]{drawable, imageView, imageInfo, imgBytes});
        emitter.onComplete();
    }
}
