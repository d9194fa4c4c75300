/*
 * Applies one badge change on the UI thread. When visible, it sets the resource and shows the
 * view; otherwise it hides the view and leaves its image as it was.
 */
package app.imagelist;

import android.view.View;
import android.widget.ImageView;

public class StatusIconUpdater implements Runnable {
    public final boolean visible;
    public final ImageView imageView;
    public final int imageRes;

    public StatusIconUpdater(LoadSvgAdapter adapter, boolean visible, ImageView imageView, int imageRes) {
        this.visible = visible;
        this.imageView = imageView;
        this.imageRes = imageRes;
    }

    @Override
    public void run() {
        if (visible) {
            imageView.setImageResource(imageRes);
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }
}
