package app.library.image;

import android.view.View;
import android.widget.ImageView;

/**
 * Shows a view with a given image resource, or hides it, when run; it changes views, so it must
 * run on the UI thread.
 */
public class ImageVisibilityTask implements Runnable {

    public final boolean visible;
    public final ImageView view;
    public final int imageResId;

    public ImageVisibilityTask(ImageAdapter adapter, boolean visible, ImageView view, int resId) {
        this.visible = visible;
        this.view = view;
        this.imageResId = resId;
    }

    @Override
    public void run() {
        if(visible) {
            view.setImageResource(imageResId);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
