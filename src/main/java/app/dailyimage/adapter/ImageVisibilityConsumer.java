package app.dailyimage.adapter;

import android.widget.ImageView;

import app.util.AppUtils2;

/**
 * Applies a favourite state to a view; expects an array of view then Boolean.
 */
public class ImageVisibilityConsumer implements io.reactivex.functions.Consumer<Object> {

    public ImageVisibilityConsumer(DailyImageHolder adapter) {
    }

    @Override
    public void accept(Object t) throws Exception {
        Object[] objArr = (Object[]) t;
        ImageView imageView = (ImageView) objArr[0];
        AppUtils2.setImageState((Boolean) objArr[1], imageView);
    }
}
