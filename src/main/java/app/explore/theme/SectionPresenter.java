/*
 * Requests images by id for a section screen and routes the outcome to the SectionView. The
 * response first passes through ImageIdsConsumer, which reorders, stores and caches the data. The
 * listener then delivers it to showImageList or reports failures through onFail.
 */
package app.explore.theme;

import android.content.Context;

import com.base.lib.api.Api;
import com.base.lib.api.bean.BaseResponse;
import com.base.lib.api.bean.ImageInfo;
import com.base.lib.progress.ObserverResponseListener;
import com.base.lib.utils.ExceptionHandle;

import java.util.List;

import io.reactivex.internal.functions.Functions;

public class SectionPresenter extends SectionPresenterBase {
    public ImageByIdsModel model = new ImageByIdsModel<>();
    public Context context;
    public SectionPresenter(Context context) {
        this.context = context;
    }
    @Override
    public void load(String imageIds,String path) {
        // The lifecycle transformer is taken from the view when load is called, so a view must be
        // attached at that point. The callbacks below still tolerate the view being gone later.
        model.subscribe(context,Api.getApiService().imageByIds(imageIds)
                .doOnNext(new ImageIdsConsumer(model,imageIds,path)),
                new ObserverResponseListener(){

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (getView()==null){
                            return;
                        }
                        // Errors without a server code are reported with -1.
                        getView().onFail(-1,e.message);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (getView()==null){
                            return;
                        }
                        getView().onFail(code,msg);
                    }

                    @Override
                    public void onLogin() {

                    }

                    @Override
                    public void onNext(Object o) {
                        if (getView()==null){
                            return;
                        }
                        ((SectionView) getView()).showImageList((BaseResponse<List<ImageInfo>>) o);
                    }
                },((SectionView) getView()).getLifecycleTransformer(),false,false);
    }
}
