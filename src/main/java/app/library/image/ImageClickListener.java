package app.library.image;

import android.view.View;
import android.widget.ImageView;

import com.base.lib.api.bean.ImageInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;

/**
 * Handles a tap on one image cell. While the adapter's guide overlay is showing, the tap only
 * dismisses it. Otherwise it records the tapped position, thumbnail view and image on the shared
 * adapter. Then it runs ImageSelectSource on a computation thread and delivers the result to
 * ImageSelectObserver on the main thread.
 */
public class ImageClickListener implements View.OnClickListener {

    public final int position;
    public final ImageView view;
    public final ImageInfo info;
    public final ImageAdapter adapter;

    public ImageClickListener(ImageAdapter adapter, int position, ImageView view, ImageInfo info) {
        this.adapter = adapter;
        this.position = position;
        this.view = view;
        this.info = info;

    }

    @Override
    public void onClick(View v) {
        // Returning here means the tap that closes the guide never also opens an image.
        if(adapter.guideShowing) {
            adapter.hideOverlay();
            return;
        }

        // The selection is written to the adapter before the background work is started.
        adapter.selectedPosition = position;
        adapter.thumbnailView = view;
        adapter.selectedImage = info;

        ImageSelectSource source = new ImageSelectSource(adapter , info);
        io.reactivex.Observable.create(source)
                .subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ImageSelectObserver(adapter, info, position));
    }

}
