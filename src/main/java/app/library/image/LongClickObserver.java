package app.library.image;

import android.widget.ImageView;

import app.util.AppUtils2;

public class LongClickObserver implements io.reactivex.functions.Consumer<Object[]> {

    public LongClickObserver(final ImageAdapter presenter) {
    }

    @Override
    public void accept(Object[] objects) throws Exception {
        // Expects LongClickSource's array, with the ImageView at index 0 and the collected flag at
        // index 1.
        ImageView imageView = (ImageView) objects[0];
        Boolean isCollect = (Boolean) objects[1];
        AppUtils2.setCollectIcon(isCollect, imageView);
    }
}
