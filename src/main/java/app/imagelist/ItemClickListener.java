/*
 * Handles a tap on a list thumbnail. A tap while the long-press overlay is showing only closes the
 * overlay. Otherwise the adapter records the tapped position, view and image. An ImageLookupSource
 * then runs on the io scheduler, and its result goes to ImageOpenConsumer on the main thread.
 */
package app.imagelist;

import android.view.View;
import android.widget.ImageView;

import com.base.lib.api.bean.ImageInfo;

public class ItemClickListener implements View.OnClickListener {
    public final LoadSvgAdapter adapter;
    public final int position;
    public final ImageView imageView;
    public final ImageInfo imageInfo;

    public ItemClickListener(LoadSvgAdapter adapter, int position, ImageView imageView, ImageInfo imageInfo) {
        this.adapter = adapter;
        this.position = position;
        this.imageView = imageView;
        this.imageInfo = imageInfo;
    }

    @Override
    public void onClick(View v) {
        // Returning here means the first tap after a long press closes the overlay instead of
        // opening the image.
        if (adapter.hoverOverlay) {
            adapter.hideOverlay();
            return;
        }

        // The selected position, view and info are stored before the lookup starts, so the adapter
        // already holds them when the result arrives.
        adapter.selectedPosition = position;
        adapter.selectedImage = imageView;
        ImageInfo info = imageInfo;
        adapter.selectedInfo = info;
        ImageLookupSource source = new ImageLookupSource(adapter, info);
        io.reactivex.Observable.create(source)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ImageOpenConsumer(adapter, info, position));
    }
}
