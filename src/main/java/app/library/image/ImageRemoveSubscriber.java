package app.library.image;

import com.base.lib.api.bean.ImageInfo;
import com.base.lib.utils.AppLog;

import app.data.model.ImageIndexEvent;
import app.helper.text.StringHelper;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Finds the adapter item whose image id matches, ignoring case. It either removes that item or
 * marks it for refresh, and emits at most one ImageIndexEvent before completing;
 * ItemChangeConsumer turns that event into the matching adapter notification.
 */
public class ImageRemoveSubscriber implements ObservableOnSubscribe<ImageIndexEvent> {


    public final String imageId;
    public final ImageAdapter adapter;
    public final boolean removeFinished;

    public ImageRemoveSubscriber(ImageAdapter adapter, String imageId, boolean removeFinished) {
        this.adapter = adapter;
        this.imageId = imageId;
        this.removeFinished = removeFinished;
    }

    @Override
    public void subscribe(ObservableEmitter<ImageIndexEvent> emitter) throws Exception {
        // Every visited image has isLoaded cleared, up to and including the match; items after it
        // are untouched.
        for (int i = 0; i < adapter.items.size(); i++) {
            ImageInfo info = adapter.items.get(i).image;
            if (info == null) continue;
            info.isLoaded = false;
            if (imageId.equalsIgnoreCase(info.id)) {
                AppLog.d("haha", StringHelper.newBuilderWithString("---------update: ").append(info.getLocalPath()).toString());
                // The item is removed only when removal was asked for and a finished copy exists.
                // Example: a match at index 3 that is finished emits (true, 3), which becomes
                // notifyItemRemoved(3); otherwise it emits (false, 3) for a refresh.
                if(removeFinished && adapter.ratioHelper.findByPath(imageId) != null) {
                    adapter.items.remove(i);
                    emitter.onNext(new ImageIndexEvent(true, i));
                } else {
                    emitter.onNext(new ImageIndexEvent(false, i));
                }
                break;
            }
        }

        // With no match the stream completes without emitting anything.
        emitter.onComplete();


    }
}
