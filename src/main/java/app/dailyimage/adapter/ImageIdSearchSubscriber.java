/*
 * Scans the adapter's rows for the first image whose id equals keyword, ignoring case, and emits
 * one ImageIndexEvent built with false and that row index, the event type that
 * NotifyItemChangedConsumer accepts. isLoaded is reset to false on every image row up to and
 * including the match, or on all of them if nothing matches. With no match nothing is emitted and
 * the source only completes.
 */
package app.dailyimage.adapter;

import com.base.lib.api.bean.ImageInfo;

import app.data.model.ImageIndexEvent;
import app.data.model.ImageListItem;

public class ImageIdSearchSubscriber implements io.reactivex.ObservableOnSubscribe<ImageIndexEvent> {
    public final DailyImageAdapter adapter;
    public final String keyword;

    public ImageIdSearchSubscriber(DailyImageAdapter dailyImageAdapter, String str) {
        adapter = dailyImageAdapter;
        keyword = str;
    }

    @Override
    public void subscribe(io.reactivex.ObservableEmitter<ImageIndexEvent> observableEmitter) throws Exception {
        int i = 0;
        while (i < adapter.getData().size()) {
            ImageInfo imageInfo = ((ImageListItem) adapter.getData().get(i)).image;
            if (imageInfo != null) {
                // The reset comes before the comparison, so the matching row is reset as well.
                imageInfo.isLoaded = false;
                if (keyword.equalsIgnoreCase(imageInfo.id)) {
                    observableEmitter.onNext(new ImageIndexEvent(false, i));
                    // Only the first match is reported.
                    break;
                }
            }
            i++;
        }
        observableEmitter.onComplete();
    }
}
