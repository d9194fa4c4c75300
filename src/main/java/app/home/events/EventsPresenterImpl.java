/*
 * Loads home events for EventsView. The API observable gets a doOnNext step that caches each
 * response, then BaseModel.subscribe runs it with the view's lifecycle transformer and a listener.
 * Successful responses go to onEventsLoaded, and both errors and failures go to onFail. Each
 * callback checks that a view is still attached.
 */
package app.home.events;

import android.content.Context;

import com.base.lib.api.Api;
import com.base.lib.api.bean.BaseResponse;
import com.base.lib.api.bean.EventsBean;
import com.base.lib.base.BaseModel;
import com.base.lib.progress.ObserverResponseListener;
import com.base.lib.utils.ExceptionHandle;

import java.util.List;
import java.util.Objects;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

public class EventsPresenterImpl extends EventsPresenter {

    public EventsModel model = new EventsModel();
    public Context context;

    public EventsPresenterImpl(Context context) {
        this.context = context;
    }

    @Override
    public void loadEvents() {
        BaseModel baseModel = model;
        Context c = context;
        Objects.requireNonNull(baseModel);
        Observable<BaseResponse<List<EventsBean>>> observable = Api.getApiService().getEvents()
                .doOnNext(new EventsCacheConsumer(model));
        // The view is read here without a null check, so a view must be attached before loadEvents
        // is called.
        ObservableTransformer observable1 = getView().getLifecycleTransformer();
        ObserverResponseListener listener = new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() != null) {
                    getView().onEventsLoaded((BaseResponse<List<EventsBean>>) o);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (getView() != null) {
                    // Thrown errors use the code -1 and the throwable's message, while server
                    // failures pass their own code through unchanged.
                    getView().onFail(-1, throwable.message);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (getView() != null) {
                    getView().onFail(code, msg);
                }
            }

            @Override
            public void onLogin() {

            }
        };
        boolean isCache = false;
        boolean useOkHttpCacheP = false;
        baseModel.subscribe(c, observable, listener, observable1, isCache, useOkHttpCacheP);
    }
}
