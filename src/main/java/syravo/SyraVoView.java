/*
 * Screen contract that supplies an RxJava transformer for requests and receives the loaded
 * image-list response.
 */
package syravo;

import com.base.lib.api.bean.BaseResponse;
import com.base.lib.api.bean.ImageInfo;
import com.base.lib.base.BaseView;

import java.util.List;

import io.reactivex.ObservableTransformer;

public interface SyraVoView extends BaseView {

    <T> ObservableTransformer<T, T> createTransformer();

    void showSyraVo(BaseResponse<List<ImageInfo>> response);
}
