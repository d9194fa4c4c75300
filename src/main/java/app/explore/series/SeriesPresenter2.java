/*
 * Fetches series and series images from the API for a SeriesView. Each response first passes
 * through a consumer that saves the data locally: SeriesListConsumer or SeriesImagesConsumer, both
 * sharing this presenter's model. The listener then sends errors and failures to showError, and
 * successes to showSeries or showImages. Both requests use the view's lifecycle transformer.
 */
package app.explore.series;

import android.content.Context;

import com.base.lib.api.Api;
import com.base.lib.api.bean.BaseResponse;
import com.base.lib.progress.ObserverResponseListener;
import com.base.lib.utils.ExceptionHandle;

import app.repository.ImageHelper;
import io.reactivex.ObservableTransformer;
import io.reactivex.internal.functions.Functions;

import java.util.Map;

public class SeriesPresenter2 extends SeriesPresenter {
    /**
     * One model per presenter, so repositories created during one request are reused by later
     * ones.
     */
    public SeriesModel model = new SeriesModel();
    public Context context;

    public SeriesPresenter2(Context ctx) {
        this.context = ctx;
    }

    @Override
    public void fetchSeries(Map<String, Object> map, boolean pull) {
        ObserverResponseListener listener = new ObserverResponseListener(){

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // The response may arrive after the view is gone, so every callback checks
                        // for it before calling it.
                        if (getView() != null) {
                            getView().showError(e.getMessage());
                        }
                    }

                    @Override
                    public void onFail(int t, String s) {
                        if (getView() != null) {
                            getView().showError(s);
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        if (getView() != null) {
                            getView().showSeries((BaseResponse) o);
                        }
                    }

                    @Override
                    public void onLogin() {

                    }
                };
        // Unlike the callbacks, this cast assumes a view is attached when the request starts.
        ObservableTransformer trans = ((SeriesView) getView()).lifecycleTransformer();
        // The repository must exist before subscribing, because SeriesListConsumer saves into it
        // without a null check.
        if (model.homeRepository == null) {
            model.homeRepository = new ImageHelper();
        }
                // The caller's pull flag is forwarded with true as the last flag; fetchImages
                // passes false for both.
                model.subscribe(context, Api.getApiService().getSeries(map).doOnNext(new SeriesListConsumer(model)),
                        listener, trans, pull, true);
    }

    @Override
    public void fetchImages(Map<String, Object> map) {
        ObserverResponseListener listener = new ObserverResponseListener(){
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (getView() != null) {
                            getView().showError(e.message);
                        }
                    }

                    @Override
                    public void onFail(int t, String s) {
                        if (getView() != null) {
                            getView().showError(s);
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        if (getView() != null) {
                            getView().showImages((BaseResponse) o);
                        }
                    }

                    @Override
                    public void onLogin() {

                    }
                };
        ObservableTransformer trans = ((SeriesView) getView()).lifecycleTransformer();
        // The map must hold a seriesId entry, whose string form becomes the path argument, and the
        // whole map is sent too. A missing key throws before any request is made. The image
        // repositories are not created here; SeriesImagesConsumer creates them itself.
        model.subscribe(context, Api.getApiService().getSeriesImages(map.get("seriesId").toString(), map).doOnNext(new SeriesImagesConsumer(model)),
                        listener, trans, false, false);
    }
}
