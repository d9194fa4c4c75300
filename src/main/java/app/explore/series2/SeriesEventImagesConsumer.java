/*
 * Passed to doOnNext for style type 6 in SeriesImagePresenterImpl.loadImages, so each event-image
 * response is saved through SeriesModel.saveImages before the listener receives it.
 */
package app.explore.series2;

import com.base.lib.api.bean.BaseResponse;
import com.base.lib.api.bean.ImageInfo;

import java.util.List;

public class SeriesEventImagesConsumer implements io.reactivex.functions.Consumer {
    public final SeriesModel model;

    public SeriesEventImagesConsumer(SeriesModel model) {
        this.model = model;
    }

    @Override
    public void accept(Object data) throws Exception {
        BaseResponse<List<ImageInfo>> response = (BaseResponse<List<ImageInfo>>) data;
        this.model.saveImages(response);
    }
}
