/*
 * Scans the adapter's data for one image id and emits an ImageIndexEvent for each matching row.
 * ItemChangeConsumer reads the event's flag as remove or change.
 */
package app.explore.theme;

import com.base.lib.api.bean.ImageInfo;
import com.base.lib.utils.AppLog;

import app.data.model.ImageIndexEvent;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class ImageLoadTask implements ObservableOnSubscribe<ImageIndexEvent> {
    public final SectionAdapter adapter;
    public final String imageId;
    public final boolean removeOnMatch;

    public ImageLoadTask(SectionAdapter adapter, String imageId, boolean removeOnMatch) {
        this.adapter = adapter;
        this.imageId = imageId;
        this.removeOnMatch = removeOnMatch;
    }
    @Override
    public void subscribe(ObservableEmitter<ImageIndexEvent> emitter) throws Exception {

        for (int i=0;i<adapter.getData().size();i++) {
            ImageInfo info=(ImageInfo) adapter.getData().get(i);
            if(info!=null) {
                // Every non-null item passed during the scan gets isLoaded reset, not only the
                // match.
                info.isLoaded=false;
                String absImageId = imageId;
                if (absImageId.equalsIgnoreCase(info.id)) {
                    AppLog.d("haha", "---------update: " + info.getLocalPath());
                    // A row is dropped from the data only when removeOnMatch is set and the store
                    // holds a record for the id. The event then carries true with the index the
                    // row had. Otherwise it carries false, so the row is just redrawn.
                    if (removeOnMatch) {
                        if(adapter.store.findByPath(absImageId)!=null){
                            adapter.getData().remove(i);
                            emitter.onNext(new ImageIndexEvent(true, i));
                        }else{
                            emitter.onNext(new ImageIndexEvent(false,i));
                        }
                    } else {
                        emitter.onNext(new ImageIndexEvent(false,i));
                    }
                }
            }
        }
    }
}
