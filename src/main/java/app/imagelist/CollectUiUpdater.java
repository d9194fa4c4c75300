/*
 * Posted to the UI thread by CollectSource; shows the collected icon on the clicked image view
 * when the source's record is non-null.
 */
package app.imagelist;

import com.base.lib.utils.AppUtils;

public class CollectUiUpdater implements Runnable {
    public final CollectSource source;

    public CollectUiUpdater(CollectSource source) {
        this.source = source;
    }

    public void run() {
        AppUtils.showCollectState(this.source.collection != null, this.source.clickListener.imageView);
    }
}
