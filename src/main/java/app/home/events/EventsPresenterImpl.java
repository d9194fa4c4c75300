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

import u.a.j_2;
import u.a.n_2;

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
        // The cache consumer is chained on before subscribing, so responses are cached whether or
        // not a view is still attached.
        j_2<BaseResponse<List<EventsBean>>> observable = Api.getApiService().getEvents()
                .e(new EventsCacheConsumer(model), u.a.w.b.a.d, u.a.w.b.a.c_4, u.a.w.b.a.c_4);
        // getView() is used without a null check, so call loadEvents only while a view is
        // attached.
        n_2 observable1 = getView().getLifecycleTransformer();
        ObserverResponseListener listener = new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() != null) {
                    getView().onEventsLoaded((BaseResponse<List<EventsBean>>) o);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                // Exceptions reach the view as code -1; server failures keep their own code.
                if (getView() != null) {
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
