/*
 * Runs on the UI thread and sets the image view's collect icon from the subscriber's state, where
 * a non-null record means collected.
 */
package app.library.image;

import com.base.lib.utils.AppUtils;

public class CollectUiRunnable implements Runnable {

    public final CollectSubscriber subscriber;

    public CollectUiRunnable(final CollectSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void run() {
        AppUtils.showCollectState(subscriber.collectionItem != null, subscriber.outer.imageView);
    }

}
