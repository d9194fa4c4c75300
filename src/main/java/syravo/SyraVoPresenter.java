/*
 * Fetches the SyraVo image list for the given parameters through the shared Api service and passes
 * a successful response to the attached SyraVoView. The request runs through the model's subscribe
 * call using the view's own transformer. The listener acts only on onNext.
 */
package syravo;

import android.content.Context;

import com.base.lib.api.Api;
import com.base.lib.api.bean.BaseResponse;
import com.base.lib.api.bean.ImageInfo;
import com.base.lib.progress.ObserverResponseListener;
import com.base.lib.utils.ExceptionHandle;

import java.util.List;
import java.util.Map;

public class SyraVoPresenter extends BaseSyraVoPresenter {

    public SyraVoModel model;
    public Context context;

    public SyraVoPresenter(Context context) {
        model = new SyraVoModel();
        this.context = context;
    }

    @Override
    public void loadSyraVo(Map<String, Object> params) {
        // getView() is dereferenced here to build the transformer, so a view must be attached
        // before this method is called.
        model.subscribe(context, Api.getApiService().getSyraVo(params),
                new ObserverResponseListener() {
                    @Override
                    public void onFail(int code, String msg) {

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        getView();
                    }

                    @Override
                    public void onNext(Object o) {
                        // Checked again inside the callback because the view may have detached
                        // while the request was running.
                        SyraVoView view = (SyraVoView) getView();
                        if (view != null) {
                            ((SyraVoView) getView()).showSyraVo((BaseResponse<List<ImageInfo>>) o);
                        }
                    }

                    @Override
                    public void onLogin() {

                    }
                }, ((SyraVoView) getView()).createTransformer(), false, false);
    }
}
