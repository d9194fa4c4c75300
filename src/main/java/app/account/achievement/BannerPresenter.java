/*
 * Requests the home banners from the API and routes the result to the attached BenefitView. Each
 * response first passes through BannerCacheConsumer, which caches the list before the listener
 * sees it. The request also uses the view's scheduler transformer. Errors and failures go to the
 * view's onFail, and successes go to showBanners.
 */
package app.account.achievement;

import android.content.Context;

import com.base.lib.api.Api;
import com.base.lib.api.bean.BaseResponse;
import com.base.lib.progress.ObserverResponseListener;
import com.base.lib.utils.ExceptionHandle;

import io.reactivex.ObservableTransformer;
import io.reactivex.internal.functions.Functions;

public class BannerPresenter extends BannerPresenter2 {
    public BannerModel model = new BannerModel();
    public Context context;

    public BannerPresenter(Context ctx) {
        this.context = ctx;
    }

    /**
     * loadData only delegates, so both method names start the same request.
     */
    public void loadData() {
        applyScheduler();
    }

    public void applyScheduler() {
        // A view must be attached when this runs, because getView() is cast and used with no null
        // check here.
        ObservableTransformer trans = ((BenefitView) getView()).applyScheduler();
        model.subscribe(context, Api.getApiService().getHomeBanner().doOnNext(new BannerCacheConsumer(model)), new ObserverResponseListener(){
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // The callbacks run after the request finishes, so each one checks again that a
                // view is still attached.
                if (getView() != null) {
                    // An error carries no status code, so -1 is passed in its place.
                    getView().onFail(-1, e.message);
                }
            }

            @Override
            public void onFail(int t, String s) {
                if (getView() != null) {
                    getView().onFail(t, s);
                }
            }

            @Override
            public void onNext(Object o) {
                if (getView() != null) {
                    getView().showBanners((BaseResponse) o);
                }
            }

            @Override
            public void onLogin() {

            }
        }, trans, false, false);
    }
}
