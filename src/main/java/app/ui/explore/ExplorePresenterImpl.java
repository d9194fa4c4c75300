/*
 * Runs the three explore requests through model.subscribe, each with a doOnNext consumer that
 * saves the received images before the response reaches the listener. Every listener forwards
 * results to ExploreView only while getView() is non-null. Errors go on as onFail with code -1,
 * failures keep their own code, and onLogin does nothing. The view's bindLifecycle transformer is
 * handed to each subscribe call.
 */
package app.ui.explore;

import android.content.Context;

import com.base.lib.api.Api;
import com.base.lib.api.bean.BaseResponse;
import com.base.lib.progress.ObserverResponseListener;
import com.base.lib.utils.ExceptionHandle;

import java.util.Map;

import app.repository.DrawingStore;
import app.repository.ImageHelper;

public class ExplorePresenterImpl extends ExplorePresenter {
    public Context context;
    /**
     * One model per presenter, shared by all three loads; its store and helper stay null until
     * loadIndex creates them.
     */
    public ExploreModel model = new ExploreModel<>();

    public ExplorePresenterImpl(final Context context2) {
        this.context = context2;
    }

    @Override
    public void loadIndex(final int versionCode) {
        // Without a view, loadIndex returns before any request is made; the subscribe call below
        // also needs the view for bindLifecycle.
        if (getView() == null) {
            return;
        }
        // The store must exist before subscribing because ExploreIndexConsumer saves through
        // model.store; the daily and gallery consumers build their own DrawingStore instead.
        if (this.model.store == null) {
            this.model.store = new DrawingStore();
        }
        if (this.model.helper == null) {
            this.model.helper = new ImageHelper();
        }
        // the daily images of the index are stored locally as the response arrives
        this.model.subscribe(this.context, Api.getApiService().findIndex2().doOnNext(new ExploreIndexConsumer(this.model)), new ObserverResponseListener() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                // getView() is read again when the callback runs, so a view that has gone since
                // the request was made receives nothing.
                if (ExplorePresenterImpl.this.getView() != null) {
                    // The error path has no server code, so -1 is passed with the throwable's
                    // message.
                    ExplorePresenterImpl.this.getView().onFail(-1, responeThrowable.message);
                }
            }

            @Override
            public void onFail(int code, String str) {
                if (ExplorePresenterImpl.this.getView() != null) {
                    ExplorePresenterImpl.this.getView().onFail(code, str);
                }
            }

            @Override
            public void onNext(Object obj) {
                if (ExplorePresenterImpl.this.getView() != null) {
                    ExplorePresenterImpl.this.getView().showIndex((BaseResponse) obj);
                }
            }

            @Override
            public void onLogin() {
            }
        }, ((ExploreView) getView()).bindLifecycle(), false, false);
    }

    @Override
    public void loadDailyImages(Map<String, Object> map) {
        // Unlike loadIndex, this leaves model.store alone, because DailyImageConsumer saves
        // through its own store; the view must be attached, since getView() is dereferenced for
        // bindLifecycle.
        this.model.subscribe(this.context, Api.getApiService().findDaily(map).doOnNext(new DailyImageConsumer(this.model)), new ObserverResponseListener() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                if (ExplorePresenterImpl.this.getView() != null) {
                    ExplorePresenterImpl.this.getView().onFail(-1, responeThrowable.message);
                }
            }

            @Override
            public void onFail(int code, String str) {
                if (ExplorePresenterImpl.this.getView() != null) {
                    ExplorePresenterImpl.this.getView().onFail(code, str);
                }
            }

            @Override
            public void onNext(Object obj) {
                if (ExplorePresenterImpl.this.getView() != null) {
                    ExplorePresenterImpl.this.getView().showDailyImages((BaseResponse) obj);
                }
            }

            @Override
            public void onLogin() {
            }
        }, ((ExploreView) getView()).bindLifecycle(), false, false);
    }

    @Override
    public void loadGalleryImages(String str, Map<String, Object> map) {
        // These puts overwrite any skip or limit the caller set, so each call asks from 0 with
        // limit 100; the map must be mutable, or put throws UnsupportedOperationException.
        map.put("skip", 0);
        map.put("limit", 100);
        // GalleryImageConsumer saves the images before showGalleryImages receives the same
        // response.
        this.model.subscribe(this.context, Api.getApiService().exploreGalleryImages(str, map).doOnNext(new GalleryImageConsumer(this.model)), new ObserverResponseListener() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                if (ExplorePresenterImpl.this.getView() != null) {
                    ExplorePresenterImpl.this.getView().onFail(-1, responeThrowable.message);
                }
            }

            @Override
            public void onFail(int code, String str) {
                if (ExplorePresenterImpl.this.getView() != null) {
                    ExplorePresenterImpl.this.getView().onFail(code, str);
                }
            }

            @Override
            public void onNext(Object obj) {
                if (ExplorePresenterImpl.this.getView() != null) {
                    ExplorePresenterImpl.this.getView().showGalleryImages((BaseResponse) obj);
                }
            }

            @Override
            public void onLogin() {
            }
        }, ((ExploreView) getView()).bindLifecycle(), false, false);
    }
}
