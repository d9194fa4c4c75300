/*
 * Toggles an image's collected state when a view is clicked. Each click builds an observable from
 * a new CollectSource, which does the database work and event posting on the io scheduler. The
 * single value it emits arrives on the main thread and is ignored by the empty consumer.
 */
package app.imagelist;

import android.view.View;
import android.widget.ImageView;

import com.base.lib.api.bean.ImageInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;

public class CollectClickListener implements View.OnClickListener {
    public final ImageInfo imageInfo;
    public final ImageView imageView;
    public final LoadSvgAdapter host;


    public CollectClickListener(LoadSvgAdapter host, ImageInfo imageInfo, ImageView imageView) {
        this.host = host;
        this.imageInfo = imageInfo;
        this.imageView = imageView;
    }

    public void onClick(View view) {
        // The returned subscription is not kept, so a click's work cannot be cancelled from here
        // once started.
        io.reactivex.Observable.create(new CollectSource(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            public void accept(Object value) throws Exception {
            }
        });
    }


}
