/*
 * Looks up whether an image is in the host's favorite store, then emits one [view, liked] pair
 * followed by completion. The view travels with the flag so the consumer knows which icon to
 * update.
 */
package app.dailyimage.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.base.lib.api.bean.ImageInfo;

public class PreviewStateSource implements io.reactivex.ObservableOnSubscribe<Object[]> {

    public final DailyImageAdapter host;

    public final ImageView view;

    public final ImageInfo imageInfo;

    public PreviewStateSource(DailyImageAdapter host, ImageView view, ImageInfo imageInfo) {
        this.host = host;
        this.view = view;
        this.imageInfo = imageInfo;
    }

    @Override
    public void subscribe(@NonNull io.reactivex.ObservableEmitter<Object[]> emitter) throws Exception {
        // liked is true when findById returns any non-null record for this image id.
        boolean liked = host.favoriteStore.findById(imageInfo.id) != null;
        emitter.onNext(new Object[]{view, liked});
        emitter.onComplete();
    }
}
