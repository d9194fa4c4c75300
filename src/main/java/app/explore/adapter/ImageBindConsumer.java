/*
 * Takes a two-slot array holding a collection record, which may be null, and an image view, and
 * draws that record's collected state onto the view.
 */
package app.explore.adapter;

import android.widget.ImageView;

import app.util.AppUtils2;
import app.data.model.CollectionRecord;
import io.reactivex.functions.Consumer;

public class ImageBindConsumer implements Consumer<Object> {
    public ImageBindConsumer(ExploreGridItemAdapter exploreGridItemAdapter) {
    }

    @Override
    public void accept(Object item) throws Exception {
        Object[] result = (Object[]) item;
        AppUtils2.showCollectionState((CollectionRecord) result[0], (ImageView) result[1]);
    }
}
