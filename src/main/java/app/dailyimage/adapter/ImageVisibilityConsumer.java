/*
 * Takes a pair [ImageView, Boolean], as FavoriteCheckSource emits, and passes the flag and view to
 * AppUtils.updateCollectIcon; the holder given to the constructor is not kept.
 */
package app.dailyimage.adapter;

import android.widget.ImageView;

import com.base.lib.utils.AppUtils;

public class ImageVisibilityConsumer implements io.reactivex.functions.Consumer<Object> {

    public ImageVisibilityConsumer(DailyImageHolder adapter) {
    }

    @Override
    public void accept(Object t) throws Exception {
        Object[] objArr = (Object[]) t;
        ImageView imageView = (ImageView) objArr[0];
        AppUtils.updateCollectIcon((Boolean) objArr[1], imageView);
    }
}
