/*
 * Receives the explore results that ExplorePresenterImpl forwards from its listeners, and supplies
 * the lifecycle transformer each request is subscribed with.
 */
package app.ui.explore;

import com.base.lib.api.bean.BaseResponse;
import com.base.lib.api.bean.ExploreIndexBean;
import com.base.lib.api.bean.ImageInfo;
import com.base.lib.base.BaseView;

import java.util.List;

public interface ExploreView extends BaseView {
    void showIndex(BaseResponse<List<ExploreIndexBean>> response);

    void showDailyImages(BaseResponse<List<ImageInfo>> response);

    void showGalleryImages(BaseResponse<List<ImageInfo>> response);

    /**
     * Called with -1 for request errors and with the server's own code for failed responses.
     */
    void onFail(int code, String message);

    <T> io.reactivex.ObservableTransformer<T, T> bindLifecycle();
}
