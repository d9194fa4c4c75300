/*
 * Unpacks an [ImageView, Boolean] pair, the shape PreviewStateSource emits, and passes the flag
 * and the view to AppUtils.updateCollectIcon.
 */
package app.dailyimage.adapter;

import android.widget.ImageView;

import com.base.lib.utils.AppUtils;

public class PreviewStateConsumer implements io.reactivex.functions.Consumer<Object> {
    public PreviewStateConsumer(DailyImageAdapter dailyImageAdapter) {
    }

    @Override
    public void accept(Object obj) throws Exception {
        // The casts throw ClassCastException unless slot 0 holds an ImageView and slot 1 a
        // Boolean.
        Object[] objArr = (Object[]) obj;
        ImageView imageView = (ImageView) objArr[0];
        AppUtils.updateCollectIcon((Boolean) objArr[1], imageView);
    }
}
