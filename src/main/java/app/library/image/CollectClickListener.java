package app.library.image;

import android.view.View;
import android.widget.ImageView;

import com.base.lib.api.bean.ImageInfo;

/**
 * Toggles whether the image is in the collection when clicked.
 */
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
        // The toggle is done inside CollectSubscriber when this chain subscribes. Emitted values
        // are ignored.
        new u.a.w.e.b.c_2<>(new CollectSubscriber(this))
                .v(u.a.z.a.b)
                .p(u.a.s.a.a.a())
                .t(new u.a.v.d<Object>() {
                    public void accept(Object o) throws Exception {}
                }, u.a.w.b.a.e_3, u.a.w.b.a.c_4, u.a.w.b.a.d);
    }
}
