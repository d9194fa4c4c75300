/*
 * On a tap, toggles whether the image is collected. CollectSubscriber does the lookup and database
 * change on the io scheduler, and its single result is observed on the main thread and ignored.
 * The ImageView is kept so the subscriber's UI step can update its icon.
 */
package app.library.image;

import android.view.View;
import android.widget.ImageView;

import com.base.lib.api.bean.ImageInfo;

public class CollectClickListener implements View.OnClickListener {

    public final ImageView imageView;

    public final ImageInfo imageInfo;

    public final ImageAdapter presenter;

    public CollectClickListener(final ImageAdapter presenter, final ImageInfo imageInfo, final ImageView imageView) {
        this.presenter = presenter;
        this.imageInfo = imageInfo;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        io.reactivex.Observable.create(new CollectSubscriber(this))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<Object>() {
                    public void accept(Object o) throws Exception {}
                });
    }
}
