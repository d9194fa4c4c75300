/*
 * Loads category lists from the API for a library view. loadCategories borrows the view's
 * scheduler transformer and sends the getCategory request through CategoryModel.subscribe. Results
 * go to the view's showCategories or onFail.
 */
package app.library.image;

import android.content.Context;

import com.base.lib.api.Api;
import com.base.lib.api.bean.BaseResponse;
import com.base.lib.api.bean.CategoryBean2;
import com.base.lib.progress.ObserverResponseListener;
import com.base.lib.utils.ExceptionHandle;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

public class CategoryPresenter extends ImageListPresenter2 {
    public CategoryModel loader = new CategoryModel<>();
    public Context context;

    public CategoryPresenter(Context context) {
        this.context = context;
    }

    public void loadCategories(String categories, String keyword, boolean isLib) {
        // getView() must be a non-null LibraryListener at call time; unlike in the callbacks
        // below, nothing checks it here.
        ObservableTransformer transformer = ((LibraryListener) getView()).applySchedulers();
        ObserverResponseListener listener = new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                // The view may have detached by the time a result arrives, so each callback checks
                // it first.
                if (null != getView()) {
                    ((LibraryListener) getView()).showCategories((BaseResponse<List<CategoryBean2>>) o);
                }
            }

            // Both error paths report code -1 to the view, whatever errorNo was.
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (null != getView()) {
                    getView().onFail(-1, e.message);
                }
            }

            @Override
            public void onFail(int errorNo, String errorMsg) {
                if (null != getView()) {
                    getView().onFail(-1, errorMsg);
                }
            }

            @Override
            public void onLogin() {
            }
        };
        Observable<BaseResponse<List<CategoryBean2>>> category = Api.getApiService().getCategory(categories, keyword);
        // Each response passes through a CategoryCacheConsumer built on the same loader before it
        // reaches the listener.
        loader.subscribe(context, category.doOnNext(new CategoryCacheConsumer(loader)), listener, transformer, false, false);
    }

}
