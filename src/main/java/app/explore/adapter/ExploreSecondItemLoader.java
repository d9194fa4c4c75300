/*
 * Builds the display data for the second entry of a group on the subscribing thread. The entry is
 * copied into a new ImageInfo, and a local drawable is loaded at the adapter's square thumbnail
 * size. Stored bytes are decrypted only for ids found in the adapter's id cache. It emits a single
 * array, then completes.
 */
package app.explore.adapter;

import android.widget.ImageView;

import app.analytics.image.ImageDrawableLoader;
import app.data.model.ExploreGroup;
import app.helper.text.StringHelper;
import com.base.lib.api.bean.ExploreIndexResponse;
import com.base.lib.api.bean.ImageInfo;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class ExploreSecondItemLoader implements ObservableOnSubscribe<Object[]> {
    public final ExploreGroup presenter;
    public final ExploreGroupAdapter response;
    public final ImageView view;

    public ExploreSecondItemLoader(ExploreGroupAdapter exploreGroupAdapter, ImageView imageView, ExploreGroup exploreGroup) {
        this.response = exploreGroupAdapter;
        this.view = imageView;
        this.presenter = exploreGroup;
    }

    @Override
    public void subscribe(ObservableEmitter<Object[]> emitter) throws Exception {
        ImageView secondImageView = this.view;
        // Requires at least two entries; with fewer, get(1) throws and Observable.create passes
        // the exception to the subscriber's error handler.
        ExploreIndexResponse.ExploreIndexBean bean = this.presenter.list.get(1);
        ImageInfo imageInfo = new ImageInfo();
        imageInfo.id = String.valueOf(bean.id);
        imageInfo.path = bean.path;
        imageInfo.name = bean.name;
        imageInfo.type = bean.type;
        imageInfo.category = bean.category;
        ExploreGroupAdapter exploreGroupAdapter = this.response;
        // Slot order is drawable, view, info, then bytes or null; an id not in the cache yields
        // null without decrypting.
        emitter.onNext(new Object[]{ImageDrawableLoader.loadDrawable(exploreGroupAdapter.context, imageInfo.id, exploreGroupAdapter.thumbSize, exploreGroupAdapter.thumbSize), secondImageView, imageInfo, this.response.idCache.findByPath(imageInfo.id) != null ? StringHelper.decryptImageBytes(imageInfo) : null});
        emitter.onComplete();
    }
}
