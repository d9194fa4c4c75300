/*
 * Consumes the two-slot array from FavoriteCheckSource, with the icon view at index 0 and the
 * collected flag at index 1, and shows that state on the icon.
 */
package syravo;

import android.widget.ImageView;

import com.base.lib.utils.AppUtils;

import io.reactivex.functions.Consumer;

public class VisibilityObserver implements Consumer<Object[]> {
    public VisibilityObserver(SyraVoAdapter context) {
    }

    @Override
    public void accept(Object[] imgResult) throws Exception {
        Object[] objects = imgResult;
        ImageView imageView = (ImageView) objects[0];
        boolean bookmarked = (boolean) objects[1];
        AppUtils.showCollectState(bookmarked, imageView);
    }
}
