package app.account.benefit;

import com.base.lib.api.bean.BaseResponse;
import com.base.lib.api.bean.BenefitBean;
import com.base.lib.base.BaseView;

import u.a.n_2;

/**
 * Callbacks for benefit load and benefit set results, plus a lifecycle transformer.
 */
public interface HomeView extends BaseView {

    void onBenefitLoaded(BaseResponse<BenefitBean> response);

    void onBenefitSet(BaseResponse<BenefitBean> response);

    <T> n_2<T, T> getLifecycleTransformer();
}
