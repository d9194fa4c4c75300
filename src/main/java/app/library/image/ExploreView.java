/*
 * View contract for the explore list: it receives loaded image responses or a failure code and
 * message, and supplies a lifecycle-bound stream transformer.
 */
package app.library.image;

import com.base.lib.api.bean.BaseResponse;
import com.base.lib.api.bean.ImageInfo;
import com.base.lib.base.BaseView;

import java.util.List;

public interface ExploreView extends BaseView {

    void onImageListLoaded(BaseResponse<List<ImageInfo>> response);

    <T> io.reactivex.ObservableTransformer<T, T> bindLifecycle();

    void onFail(int code, String msg);

}
