/*
 * View side of a series screen: receives series pages, image lists or an error message, and
 * supplies an ObservableTransformer that the presenter can apply to its RxJava streams.
 */
package app.explore.series;

import com.base.lib.api.bean.BaseResponse;
import com.base.lib.api.bean.ImageInfo;
import com.base.lib.api.bean.SeriesResponse;
import com.base.lib.base.BaseView;

import java.util.List;

public interface SeriesView extends BaseView {
   void showSeries(BaseResponse<List<SeriesResponse>> data);
   void showImages(BaseResponse<List<ImageInfo>> data);
   void showError(String errorMsg);
   <T> io.reactivex.ObservableTransformer<T, T> lifecycleTransformer();
}
