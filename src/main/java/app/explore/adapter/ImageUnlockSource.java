/*
 * Emits a one-slot array holding the result of looking up an image id with findByPath in the
 * fragment's entityStore, then completes.
 */
package app.explore.adapter;

import androidx.annotation.NonNull;

import app.repository.ImageFileCache;
import com.base.lib.api.bean.ImageInfo;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class ImageUnlockSource implements ObservableOnSubscribe<Object[]> {
    public final ExploreFragment delegate;
    public final ImageInfo info;

    public ImageUnlockSource(ExploreFragment exploreFragment, ImageInfo imageInfo) {
        this.delegate = exploreFragment;
        this.info = imageInfo;
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<Object[]> emitter) throws Exception {
        // The store is created on first use and kept on the fragment, so later subscriptions reuse
        // the same instance.
        if (this.delegate.entityStore == null) {
            this.delegate.entityStore = new ImageFileCache();
        }
        // Wrapping the result lets a null lookup pass through, since RxJava 2 rejects null items.
        emitter.onNext(new Object[]{this.delegate.entityStore.findByPath(this.info.id)});
        emitter.onComplete();
    }
}
