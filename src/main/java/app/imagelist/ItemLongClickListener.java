/*
 * A long press on a thumbnail asks the adapter to show that cell's overlay. It passes the collect
 * icon view, which will show the collected state, and the image info.
 */
package app.imagelist;

import android.view.View;
import android.widget.ImageView;

import com.base.lib.api.bean.ImageInfo;

public class ItemLongClickListener implements View.OnLongClickListener {
    public final LoadSvgAdapter adapter;
    public final View overlayTarget;
    public final ImageView imageView;
    public final ImageInfo imageInfo;

    public ItemLongClickListener(LoadSvgAdapter adapter, View overlayTarget, ImageView imageView, ImageInfo imageInfo) {
        this.adapter = adapter;
        this.overlayTarget = overlayTarget;
        this.imageView = imageView;
        this.imageInfo = imageInfo;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.showOverlay(overlayTarget, imageView, imageInfo);
        // Returning true consumes the long press so no ordinary click follows it.
        return true;
    }
}
