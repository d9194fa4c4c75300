/*
 * Loads image lists for an ExploreView, in three ways. Each loader returns at once when no view is
 * attached and binds the request to the view's lifecycle transformer. Each builds a listener that
 * forwards results and failures to the view only while it is still attached, and opens the login
 * screen when the response asks for it. Every page is persisted through the shared ImageListModel
 * as a side step before the view sees it.
 */
package app.library.image;

import android.content.Context;

import com.base.lib.api.Api;
import com.base.lib.api.bean.BaseResponse;
import com.base.lib.api.bean.ImageInfo;
import com.base.lib.progress.ObserverResponseListener;
import com.base.lib.progress.ProgressObserver;
import com.base.lib.utils.ExceptionHandle;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.login.LoginActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class ImageListPresenter extends ExplorePresenter  {

    /**
     * One model instance is shared by all three loaders, so its lazily created stores are reused
     * across requests.
     */
    public ImageListModel model = new ImageListModel<>();
    public Context context;


    public ImageListPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void loadImages(Map<String, Object> params, boolean showDialog) {
        if (getView() == null) {
            return;
        }

        // Fields are copied into locals so the anonymous listener and mappers capture fixed
        // references.
        ImageListModel model = this.model;
        Context context = this.context;
        ObservableTransformer lifecycleTransformer = ((ExploreView) getView()).bindLifecycle();
        // The view is checked again on every callback because the response can arrive after the
        // view has detached.
        ObserverResponseListener responseListener = new ObserverResponseListener() {
            @Override
            public void onNext(Object response) {
                if (getView() != null) {
                    ((ExploreView) getView()).onImageListLoaded((BaseResponse) response);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (getView() != null) {
                    // Transport errors carry no server code, so the view gets -1 with the
                    // throwable's message.
                    getView().onFail(-1, throwable.message);
                }
            }

            @Override
            public void onFail(int code, String s) {
                if (getView() != null) {
                    getView().onFail(code, s);
                }
            }

            @Override
            public void onLogin() {
                // Login uses the presenter's stored context, not the view.
                LoginActivity.start(ImageListPresenter.this.context);
            }
        };
        Observable<BaseResponse<List<ImageInfo>>> tRxObservable = Api.getApiService().generalImageList(params);
        // GeneralListMapper runs in doOnNext before the listener's onNext, so data is saved before
        // the view is told; threading and the progress dialog are left to the model's subscribe.
        model.subscribe(context, tRxObservable.doOnNext(new GeneralListMapper(model)), responseListener, lifecycleTransformer, showDialog, false);
    }

    @Override
    public void loadCategoryImages(Map<String, Object> params, boolean showDialog) {
        if (getView() == null) {
            return;
        }

        ImageListModel model = this.model;
        Context context = this.context;
        ObservableTransformer lifecycleTransformer = ((ExploreView) getView()).bindLifecycle();
        ObserverResponseListener responseListener = new ObserverResponseListener() {
            @Override
            public void onNext(Object response) {
                if (getView() != null) {
                    ((ExploreView) getView()).onImageListLoaded((BaseResponse) response);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (getView() != null) {
                    getView().onFail(-1, throwable.message);
                }
            }

            @Override
            public void onFail(int code, String s) {
                if (getView() != null) {
                    getView().onFail(code, s);
                }
            }

            @Override
            public void onLogin() {
                LoginActivity.start(ImageListPresenter.this.context);
            }
        };
        Observable<BaseResponse<List<ImageInfo>>> tRxObservable = Api.getApiService().generalImageList2(params);
        // Same flow as loadImages but against the second list endpoint, with GeneralListMapperAlt
        // doing the saving.
        model.subscribe(context, tRxObservable.doOnNext(new GeneralListMapperAlt(model)), responseListener, lifecycleTransformer, showDialog, false);
    }

    @Override
    public void loadImagesByIds(Map<String, Object> params, String ids, boolean showDialog) {

        if (getView() == null) {
            return;
        }

        ImageListModel model = this.model;
        Context context = this.context;
        ObservableTransformer lifecycleTransformer = ((ExploreView) getView()).bindLifecycle();
        ObserverResponseListener responseListener = new ObserverResponseListener() {
            @Override
            public void onNext(Object response) {
                if (getView() != null) {
                    ((ExploreView) getView()).onImageListLoaded((BaseResponse) response);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (getView() != null) {
                    getView().onFail(-1, throwable.message);
                }
            }

            @Override
            public void onFail(int code, String s) {
                if (getView() != null) {
                    getView().onFail(code, s);
                }
            }

            @Override
            public void onLogin() {
                LoginActivity.start(ImageListPresenter.this.context);
            }
        };
        // Two raw requests: the category list and a lookup of the given ids.
        Observable rxObservable = Api.getApiService().generalImageList2(params);
        Observable rxObservable2 = Api.getApiService().imageByIds(ids);
        ProgressObserver observer = new ProgressObserver(context, responseListener, showDialog, false);
        // zip waits for one item from each source and passes both to ImageZipCombiner; an error
        // from either request fails the combined result, and it ends when either source ends.
        Observable tRxObservable = Observable.zip(rxObservable, rxObservable2, new ImageZipCombiner(model));
        // ImageIdsSaver runs on the io thread because subscribeOn(io) is applied upstream of
        // observeOn; only the ProgressObserver callbacks arrive on the main thread.
        tRxObservable.doOnNext(new ImageIdsSaver(model))
        .compose(lifecycleTransformer).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

}
