package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.module.main;

import com.base.lib.api.bean.BaseResponse;
import com.base.lib.api.bean.BenefitBean;

import app.account.benefit.HomeView;
import io.reactivex.ObservableTransformer;

/**
 * The main screen's view of the account benefit (tips and diamonds) requests; the HomeView
 * callbacks the presenter calls are passed on under the screen's names.
 */
public interface MainView extends HomeView {

    void onBenefitResponse(BaseResponse<BenefitBean> response);

    void onBenefitsChecked(BaseResponse<BenefitBean> response);

    void onBenefitsLoaded(BaseResponse response);

    <T> ObservableTransformer<T, T> bindUntilDestroy();

    /**
     * These defaults forward HomeView's names to the screen's; overriding them bypasses
     * onBenefitResponse and onBenefitsChecked.
     */
    @Override
    default void onBenefitLoaded(BaseResponse<BenefitBean> response) {
        onBenefitResponse(response);
    }

    @Override
    default void onBenefitSet(BaseResponse<BenefitBean> response) {
        onBenefitsChecked(response);
    }

    /**
     * The presenter's requests live until the screen is destroyed.
     */
    @Override
    default <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindUntilDestroy();
    }
}
