/*
 * Callbacks the account-benefit presenter drives, one for each request outcome, plus the lifecycle
 * transformer it applies to its requests.
 */
package app.account.benefit;

import com.base.lib.api.bean.BaseResponse;
import com.base.lib.api.bean.BenefitBean;
import com.base.lib.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface HomeView extends BaseView {

    void onBenefitLoaded(BaseResponse<BenefitBean> response);

    void onBenefitSet(BaseResponse<BenefitBean> response);

    <T> ObservableTransformer<T, T> bindLifecycle();

    /**
     * Delegates to bindLifecycle, so implementers only need to supply bindLifecycle.
     */
    default <T> ObservableTransformer<T, T> getLifecycleTransformer() {
        return bindLifecycle();
    }
}
