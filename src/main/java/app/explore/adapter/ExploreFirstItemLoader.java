/*
 * Builds the display data for the first entry of a group on the subscribing thread. It copies that
 * entry into a fresh ImageInfo and loads a square local drawable at the adapter's thumbnail size.
 * Stored bytes are decrypted only when the adapter's id cache holds the id. One four-slot array is
 * emitted, then the stream completes.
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

public class ExploreFirstItemLoader implements ObservableOnSubscribe<Object[]> {
    public final ExploreGroup presenter;
    public final ExploreGroupAdapter response;
    public final ImageView view;

    public ExploreFirstItemLoader(ExploreGroupAdapter exploreGroupAdapter, ImageView imageView, ExploreGroup exploreGroup) {
        this.response = exploreGroupAdapter;
        this.view = imageView;
        this.presenter = exploreGroup;
    }

    @Override
    public void subscribe(ObservableEmitter<Object[]> emitter) throws Exception {
        ImageView hotImageView = this.view;
        // Needs a non-empty list; an IndexOutOfBoundsException thrown here reaches the
        // subscriber's error path through Observable.create.
        ExploreIndexResponse.ExploreIndexBean bean = this.presenter.list.get(0);
        ImageInfo imageInfo = new ImageInfo();
        imageInfo.id = String.valueOf(bean.id);
        imageInfo.path = bean.path;
        imageInfo.name = bean.name;
        imageInfo.type = bean.type;
        imageInfo.category = bean.category;
        ExploreGroupAdapter exploreGroupAdapter = this.response;
        // Slots are drawable, target view, info, then bytes or null, the shape the thumbnail
        // consumers read; a miss in the id cache skips decryption and leaves slot 3 null.
        emitter.onNext(new Object[]{ImageDrawableLoader.loadDrawable(exploreGroupAdapter.context, imageInfo.id, exploreGroupAdapter.thumbSize, exploreGroupAdapter.thumbSize), hotImageView, imageInfo, this.response.idCache.findByPath(imageInfo.id) != null ? StringHelper.decryptImageBytes(imageInfo) : null});
        emitter.onComplete();
    }
}
