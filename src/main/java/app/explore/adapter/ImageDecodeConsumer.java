/*
 * On the main thread, takes the array from ImageDecodeSource and sets the collect icon of the view
 * at index 0 from the Boolean at index 1.
 */
package app.explore.adapter;

import android.widget.ImageView;

import com.base.lib.utils.AppUtils;

public class ImageDecodeConsumer implements io.reactivex.functions.Consumer<Object[]> {
    public ImageDecodeConsumer(ImageBatchController imageBatchController) {
    }

    @Override
    public void accept(Object[] objects) throws Exception {
        ImageView imageView = (ImageView) objects[0];
        AppUtils.updateCollectIcon((Boolean) objects[1], imageView);
    }
}
