/*
 * Contract a banner screen implements. It receives the banner response or a failure code with
 * text, and it supplies the transformer BannerPresenter applies to its request.
 */
package app.account.achievement;

import com.base.lib.api.bean.BannerBean;
import com.base.lib.api.bean.BaseResponse;
import com.base.lib.base.BaseView;

import io.reactivex.ObservableTransformer;

import java.util.List;

public interface BenefitView extends BaseView {
    void showBanners(BaseResponse<List<BannerBean>> response);
    void onFail(int code, String description);
    <T> ObservableTransformer<T, T> applyScheduler();
}
