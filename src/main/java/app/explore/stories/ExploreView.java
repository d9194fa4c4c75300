/*
 * Callbacks for the explore screen: the index loaded, the group serials loaded, and failures with
 * a code and a message, plus a lifecycle transformer for binding requests.
 */
package app.explore.stories;

import com.base.lib.api.bean.BaseResponse;
import com.base.lib.api.bean.ExploreGroupSerialsBean;
import com.base.lib.api.bean.ExploreIndexResponse;
import com.base.lib.base.BaseView;

import java.util.List;

import io.reactivex.ObservableTransformer;

public interface ExploreView extends BaseView {
    void onExploreIndexLoaded(BaseResponse<List<ExploreIndexResponse>> response);

    void onFail(int code, String msg);

    void onGroupSerialsLoaded(BaseResponse<List<ExploreGroupSerialsBean>> response);

    <T> ObservableTransformer<T, T> bindLifecycle();
}
