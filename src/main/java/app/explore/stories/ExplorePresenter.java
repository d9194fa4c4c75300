/*
 * Presenter for the explore screen that sends requests through the model's subscribe helper and
 * passes results to the attached view. loadGroupSerials picks an endpoint name from the styleType
 * in the query map; loadIndex fetches the index and lets ExploreResponseConsumer persist its
 * sections before the view receives the response. Each listener re-checks getView() on every
 * callback, so a response arriving after the view detaches is dropped, and both calls pass false
 * for the two trailing subscribe flags.
 */
package app.explore.stories;

import android.content.Context;

import com.base.lib.api.Api;
import com.base.lib.api.bean.BaseResponse;
import com.base.lib.api.bean.ExploreIndexResponse;
import com.base.lib.base.BaseModel;
import com.base.lib.progress.ObserverResponseListener;
import com.base.lib.utils.ExceptionHandle;

import java.util.List;
import java.util.Map;

import app.repository.DrawingStore;
import app.repository.ImageHelper;

public class ExplorePresenter extends ExploreBasePresenter {
    public Context context;
    /**
     * One model per presenter; loadIndex fills in its repositories on first use and reuses them
     * afterwards.
     */
    public ExploreModel model = new ExploreModel<>();

    public ExplorePresenter(Context context2) {
        this.context = context2;
    }

    @Override
    public void loadGroupSerials(Map<String, Object> map) {
        BaseModel baseModel = this.model;
        Context context2 = this.context;
        // Requires an attached view; this call throws if getView() returns null, unlike
        // loadIndex.
        io.reactivex.ObservableTransformer lifecycle = getView().bindLifecycle();
        // Network errors reach the view as code -1 with the throwable's message; server failures
        // keep their own code, and onLogin does nothing.
        ObserverResponseListener listener = new ObserverResponseListener() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                if (ExplorePresenter.this.getView() != null) {
                    ExplorePresenter.this.getView().onFail(-1, responeThrowable.message);
                }
            }

            @Override
            public void onFail(int i2, String str) {
                if (ExplorePresenter.this.getView() != null) {
                    ExplorePresenter.this.getView().onFail(i2, str);
                }
            }

            @Override
            public void onLogin() {
            }

            @Override
            public void onNext(Object obj) {
                if (ExplorePresenter.this.getView() != null) {
                    ExplorePresenter.this.getView().onGroupSerialsLoaded((BaseResponse) obj);
                }
            }
        };
        // Unboxing throws NullPointerException when styleType is absent, and a non-Integer value
        // fails the cast.
        int styleType = (Integer) map.get("styleType");
        // Only 1, 4, 5 and 6 select an endpoint; any other value sends no request, so the view
        // gets neither data nor failure. Example: styleType 5 requests the level group serials,
        // passing the whole map along.
        if (styleType == 1) {
            baseModel.subscribe(context2, Api.getApiService().findGroupSerials("collection", map), listener, lifecycle, false, false);
        } else if (styleType == 4) {
            baseModel.subscribe(context2, Api.getApiService().findGroupSerials("jigsaw", map), listener, lifecycle, false, false);
        } else if (styleType == 5) {
            baseModel.subscribe(context2, Api.getApiService().findGroupSerials("level", map), listener, lifecycle, false, false);
        } else if (styleType == 6) {
            baseModel.subscribe(context2, Api.getApiService().findGroupSerials("collection-event", map), listener, lifecycle, false, false);
        }
    }

    @Override
    public void loadIndex(int i2) {
        // Unlike loadGroupSerials, this does nothing at all when no view is attached.
        if (getView() != null) {
            ExploreModel exploreModel = this.model;
            Context context2 = this.context;
            io.reactivex.ObservableTransformer lifecycle = getView().bindLifecycle();
            ObserverResponseListener listener = new ObserverResponseListener() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                    if (ExplorePresenter.this.getView() != null) {
                        ExplorePresenter.this.getView().onFail(-1, responeThrowable.message);
                    }
                }

                @Override
                public void onFail(int i2, String str) {
                    if (ExplorePresenter.this.getView() != null) {
                        ExplorePresenter.this.getView().onFail(i2, str);
                    }
                }

                @Override
                public void onLogin() {
                }

                @Override
                public void onNext(Object obj) {
                    if (ExplorePresenter.this.getView() != null) {
                        ExplorePresenter.this.getView().onExploreIndexLoaded((BaseResponse) obj);
                    }
                }
            };
            // Both repositories are created before subscribing, because ExploreResponseConsumer
            // writes to them without null checks.
            if (exploreModel.storyRepo == null) {
                exploreModel.storyRepo = new DrawingStore();
            }
            if (exploreModel.localRepo == null) {
                exploreModel.localRepo = new ImageHelper();
            }
            io.reactivex.Observable<BaseResponse<List<ExploreIndexResponse>>> observable = Api.getApiService().findIndex();
            // Stores the received sections locally before they reach the listener.
            exploreModel.subscribe(context2, observable.doOnNext(new ExploreResponseConsumer(exploreModel)), listener, lifecycle, false, false);
        }
    }
}
