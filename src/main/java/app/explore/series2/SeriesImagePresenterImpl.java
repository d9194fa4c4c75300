/*
 * Loads series lists and series images from the API for a SeriesImageView. Each request is wrapped
 * in the view's lifecycle transformer and run through SeriesModel.subscribe. A doOnNext consumer
 * first writes the response into the model's stores, and then the listener hands it to the view or
 * reports the failure. Series come from one endpoint, while images come from one of four endpoints
 * chosen by the styleType parameter.
 */
package app.explore.series2;

import android.content.Context;

import com.base.lib.api.Api;
import com.base.lib.api.bean.BaseResponse;
import com.base.lib.api.bean.ImageInfo;
import com.base.lib.progress.ObserverResponseListener;
import com.base.lib.utils.ExceptionHandle;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.repository.ImageHelper;

public class SeriesImagePresenterImpl extends SeriesImagePresenter {
    public Context context;
    /**
     * Both loads share one model, so the stores it creates lazily persist across requests.
     */
    public SeriesModel model = new SeriesModel<>();

    public SeriesImagePresenterImpl(Context context) {
        this.context = context;
    }

    @Override
    public void loadSeries(Map<String, Object> params, boolean showLoading) {
        SeriesModel model = this.model;
        Context context = this.context;
        // The view must be attached when a load starts, because bindLifecycle is called on it
        // directly.
        io.reactivex.ObservableTransformer lifecycle = ((SeriesImageView) getView()).bindLifecycle();
        // SeriesResponseConsumer saves into seriesStore, so the store must exist before the
        // request is subscribed.
        if (model.seriesStore == null) {
            model.seriesStore = new ImageHelper();
        }
        // doOnNext runs before the listener's onNext, so the series are in the store before
        // showSeries sees them.
        model.subscribe(context, Api.getApiService().getSeries(params).doOnNext(new SeriesResponseConsumer(model)), new ObserverResponseListener() {
            @Override
            public void onLogin() {
            }

            @Override
            public void onFail(int code, String content) {
                // Each callback reads getView() again and skips the view call when it is null,
                // because results can arrive after the view has detached.
                if (SeriesImagePresenterImpl.this.getView() != null) {
                    SeriesImagePresenterImpl.this.getView().showError(content);
                }
            }

            @Override
            public void onNext(Object obj) {
                if (SeriesImagePresenterImpl.this.getView() != null) {
                    ((SeriesImageView) SeriesImagePresenterImpl.this.getView()).showSeries((BaseResponse) obj);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (SeriesImagePresenterImpl.this.getView() != null) {
                    SeriesImagePresenterImpl.this.getView().showError(e.getMessage());
                }
            }
        }, lifecycle, showLoading, true);
    }

    @Override
    public void loadImages(Map<String, Object> params) {
        SeriesModel model = this.model;
        Context context = this.context;
        io.reactivex.ObservableTransformer lifecycle = ((SeriesImageView) getView()).bindLifecycle();
        // All four image requests pass false where loadSeries passes showLoading, and false where
        // loadSeries passes true.
        ObserverResponseListener observerResponseListener = new ObserverResponseListener() {
            @Override
            public void onLogin() {
            }

            @Override
            public void onFail(int code, String content) {
                if (SeriesImagePresenterImpl.this.getView() != null) {
                    SeriesImagePresenterImpl.this.getView().showError(content);
                }
            }

            @Override
            public void onNext(Object obj) {
                // The response is cast to BaseResponse without a check; by this point the matching
                // images consumer has already saved it to the model.
                if (SeriesImagePresenterImpl.this.getView() != null) {
                    ((SeriesImageView) SeriesImagePresenterImpl.this.getView()).showImages((BaseResponse) obj);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (SeriesImagePresenterImpl.this.getView() != null) {
                    SeriesImagePresenterImpl.this.getView().showError(e.message);
                }
            }
        };
        Objects.requireNonNull(model);
        // The style type selects the endpoint; other values load nothing
        int styleType = ((Integer) params.get("styleType")).intValue();
        // The nested checks send 1 to series images, 4 to jigsaw, 5 to level and 6 to event
        // images. For example, styleType 5 passes the tests for 1 and 4, fails the test for 5 and
        // falls through to the level request.
        if (styleType != 1) {
            if (styleType != 4) {
                if (styleType != 5) {
                    if (styleType == 6) {
                        io.reactivex.Observable<BaseResponse<List<ImageInfo>>> seriesEventImages = Api.getApiService().getSeriesEventImages(params.get("seriesId").toString(), params);
                        SeriesEventImagesConsumer seriesEventImagesConsumer = new SeriesEventImagesConsumer(model);
                        io.reactivex.functions.Consumer<Object> emptyConsumer = io.reactivex.internal.functions.Functions.emptyConsumer();
                        io.reactivex.functions.Action emptyAction = io.reactivex.internal.functions.Functions.EMPTY_ACTION;
                        model.subscribe(context, seriesEventImages.doOnNext(seriesEventImagesConsumer), observerResponseListener, lifecycle, false, false);
                        return;
                    }
                    // Any style type other than 1, 4, 5 or 6 returns here without a request, so
                    // the view gets no callback at all.
                    return;
                }
                io.reactivex.Observable<BaseResponse<List<ImageInfo>>> seriesLevelImages = Api.getApiService().getSeriesLevelImages(params.get("seriesId").toString(), params);
                SeriesLevelImagesConsumer seriesLevelImagesConsumer = new SeriesLevelImagesConsumer(model);
                io.reactivex.functions.Consumer<Object> emptyConsumer2 = io.reactivex.internal.functions.Functions.emptyConsumer();
                io.reactivex.functions.Action emptyAction2 = io.reactivex.internal.functions.Functions.EMPTY_ACTION;
                model.subscribe(context, seriesLevelImages.doOnNext(seriesLevelImagesConsumer), observerResponseListener, lifecycle, false, false);
                return;
            }
            // Only style type 4 reaches this point: it passes the test for 1 and fails the test
            // for 4.
            io.reactivex.Observable<BaseResponse<List<ImageInfo>>> seriesJigsawImages = Api.getApiService().getSeriesJigsawImages(params.get("seriesId").toString(), params);
            SeriesJigsawImagesConsumer seriesJigsawImagesConsumer = new SeriesJigsawImagesConsumer(model);
            io.reactivex.functions.Consumer<Object> emptyConsumer3 = io.reactivex.internal.functions.Functions.emptyConsumer();
            io.reactivex.functions.Action emptyAction3 = io.reactivex.internal.functions.Functions.EMPTY_ACTION;
            model.subscribe(context, seriesJigsawImages.doOnNext(seriesJigsawImagesConsumer), observerResponseListener, lifecycle, false, false);
            return;
        }
        // Style type 1 reaches this point directly, because the outermost test fails.
        io.reactivex.Observable<BaseResponse<List<ImageInfo>>> seriesImages = Api.getApiService().getSeriesImages(params.get("seriesId").toString(), params);
        SeriesImagesConsumer seriesImagesConsumer = new SeriesImagesConsumer(model);
        io.reactivex.functions.Consumer<Object> emptyConsumer4 = io.reactivex.internal.functions.Functions.emptyConsumer();
        io.reactivex.functions.Action emptyAction4 = io.reactivex.internal.functions.Functions.EMPTY_ACTION;
        model.subscribe(context, seriesImages.doOnNext(seriesImagesConsumer), observerResponseListener, lifecycle, false, false);
    }
}
