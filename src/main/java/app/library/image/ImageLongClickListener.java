package app.library.image;

import android.view.View;
import android.widget.ImageView;

import com.base.lib.api.bean.ImageInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;

/**
 * Handles a long press on an image cell. It closes any guide already open, marks the guide as
 * showing and makes the given overlay the adapter's visible loading view. Then it runs
 * LongClickSource on a computation thread and hands the result to LongClickObserver on the main
 * thread.
 */
public class ImageLongClickListener implements View.OnLongClickListener {

    public final View overlay;
    public final ImageView imageView;
    public final ImageInfo info;
    public final ImageAdapter adapter;

    public ImageLongClickListener(ImageAdapter adapter, View overlay, ImageView imageView, ImageInfo info) {
        this.adapter = adapter;
        this.overlay = overlay;
        this.imageView = imageView;
        this.info = info;
    }

    @Override
    public boolean onLongClick(View v) {
        // With any argument null nothing happens, yet the press is still consumed.
        if(overlay != null && imageView != null && info != null) {
            if(adapter.guideShowing) {
                // The earlier overlay is hidden first so only one is visible at a time.
                adapter.hideOverlay();
            }
            adapter.guideShowing = true;
            adapter.loadingView = overlay;
            overlay.setVisibility(View.VISIBLE);
            io.reactivex.Observable.create(new LongClickSource(adapter, imageView, info))
                    .subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new LongClickObserver(adapter));
        }
        // Returning true consumes the long press, so the normal click listener does not also fire.
        return true;
    }

}
