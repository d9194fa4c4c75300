/*
 * Runnable that loadThumbnail posts to the UI thread to swap two ImageViews: showHidden true shows
 * hiddenView and hides targetView, and false does the reverse. Nothing changes when hiddenView is
 * null.
 */
package app.dailyimage.adapter;

import android.widget.ImageView;

public class ImageVisibilityTask implements Runnable {
    public final ImageView hiddenView;
    public final boolean showHidden;
    public final ImageView targetView;

    public ImageVisibilityTask(DailyImageAdapter dailyImageAdapter, ImageView imageView, boolean z, ImageView imageView2) {
        this.hiddenView = imageView;
        this.showHidden = z;
        this.targetView = imageView2;
    }

    @Override
    public void run() {
        // Only hiddenView is null-checked, so targetView must be non-null; loadThumbnail checks
        // both before posting.
        if (this.hiddenView != null) {
            if (this.showHidden) {
                this.targetView.setVisibility(8);
                this.hiddenView.setVisibility(0);
                return;
            }
            this.targetView.setVisibility(0);
            this.hiddenView.setVisibility(8);
        }
    }
}
