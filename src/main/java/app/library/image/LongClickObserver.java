/*
 * Consumes the array from LongClickSource: element 0 is the ImageView and element 1 the collected
 * flag, which sets that view's collect icon.
 */
package app.library.image;

import android.widget.ImageView;

import com.base.lib.utils.AppUtils;

public class LongClickObserver implements io.reactivex.functions.Consumer<Object[]> {

    public LongClickObserver(final ImageAdapter presenter) {
    }

    @Override
    public void accept(Object[] objects) throws Exception {
        ImageView imageView = (ImageView) objects[0];
        Boolean isCollect = (Boolean) objects[1];
        AppUtils.showCollectState(isCollect, imageView);
    }
}
