/*
 * Sends account-benefit requests for HomeView. loadAccountBenefit fetches the benefit and
 * setAccountBenefit posts parameters. Each method picks the logged-in or guest endpoint from
 * AppUtils2.isLoggedIn() at call time. Each then passes the observable, the view's lifecycle
 * transformer and a response listener to the shared AccountBenefitModel through
 * BaseModel.subscribe. A view must be attached before either call, because the transformer is read
 * from getView() before subscribing.
 */
package app.account.benefit;

import android.content.Context;

import app.analytics.GoldManager;
import com.base.lib.utils.AppUtils;
import app.util.AppUtils2;

import com.base.lib.api.Api;
import com.base.lib.api.bean.BaseResponse;
import com.base.lib.api.bean.BenefitBean;
import com.base.lib.base.BaseModel;
import com.base.lib.progress.ObserverResponseListener;
import com.base.lib.utils.ExceptionHandle;
import com.base.lib.utils.SpUtil;

import java.util.Map;
import java.util.Objects;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

public class HomePresenter extends AccountBenefitPresenter {

    public AccountBenefitModel model = new AccountBenefitModel();
    public Context context;

    public HomePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void setAccountBenefit(Map<String, Object> params) {
        BaseModel baseModel = model;
        Context c = context;
        Observable observable;
        // Login state is read once, when the request is built, so a later login change does not
        // switch the endpoint of a request already made.
        boolean isLogin = AppUtils2.isLoggedIn();
        // The transformer comes from the view's bindLifecycle and is read before the request is
        // made, so getView() must already be non-null here.
        ObservableTransformer observable1 = getView().getLifecycleTransformer();
        ObserverResponseListener listener = new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                BaseResponse<BenefitBean> bean = (BaseResponse<BenefitBean>) o;
                // The view may have been detached by the time the response arrives, so it is
                // notified only if it is still attached.
                if (getView() != null) {
                    getView().onBenefitSet(bean);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (getView() != null) {

                }
            }

            @Override
            public void onFail(int code, String msg) {

            }

            @Override
            public void onLogin() {

            }
        };
        boolean isCache = false;
        boolean useOkHttpCacheP = false;
        Objects.requireNonNull(baseModel);
        if (isLogin) {
            observable = Api.getApiService().accountBenefitSet(params);
        } else {
            // Guests get the guest endpoint with the same parameters.
            observable = Api.getApiService().guestAccountBenefitSet(params);
        }
        baseModel.subscribe(c, observable, listener, observable1, isCache, useOkHttpCacheP);
    }

    @Override
    public void loadAccountBenefit() {
        Observable observable;
        BaseModel baseModel = model;
        Context c = context;
        boolean isLogin = AppUtils2.isLoggedIn();
        ObservableTransformer observable1 = getView().getLifecycleTransformer();
        ObserverResponseListener listener = new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                BaseResponse<BenefitBean> bean = (BaseResponse<BenefitBean>) o;
                // Tips and diamond balance come from the response data.
                BenefitBean data = bean.getData();

                // The flag, tips and balance are written before the view check, so they are stored
                // even when no view is still attached to receive onBenefitLoaded.
                SpUtil.getInstance().putBoolean("is_account_updata", true);
                AppUtils.saveTips(data.tips);
                GoldManager.updateDiamondBalance(data.amount);
                if (getView() != null) {
                    getView().onBenefitLoaded(bean);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (getView() != null) {

                }
            }

            @Override
            public void onFail(int code, String msg) {

            }

            @Override
            public void onLogin() {

            }
        };
        boolean isCache = false;
        boolean useOkHttpCacheA = false;
        Objects.requireNonNull(baseModel);
        if (isLogin) {
            observable = Api.getApiService().accountBenefit();
        } else {
            // The guest endpoint takes no parameters, just like the logged-in one.
            observable = Api.getApiService().guestAccountBenefit();
        }
        baseModel.subscribe(c, observable, listener, observable1, isCache, useOkHttpCacheA);
    }
}
