/*
 * Receives image bytes from an RxJava stream and has Glide decode them into the given ImageView,
 * using the host dialog's context and applying its cornerTransform.
 */
package app.belnonor.dialog;

import android.widget.ImageView;

import com.base.lib.GlideApp;

import io.reactivex.functions.Consumer;

public class ImageLoadConsumer implements Consumer<byte[]> {
    public final ImageLoadDialog host;
    public final ImageView imageView;

    public ImageLoadConsumer(ImageLoadDialog imageLoadDialog, ImageView imageView) {
        host = imageLoadDialog;
        this.imageView = imageView;
    }

    @Override
    public void accept(byte data[]) throws Exception {
        GlideApp.with(host.context).load(data).transform(host.cornerTransform).into(imageView);
    }
}
