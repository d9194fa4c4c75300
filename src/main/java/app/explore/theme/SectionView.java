/*
 * Contract a section screen implements to bind requests to its lifecycle, show the loaded images
 * and report failure codes.
 */
package app.explore.theme;

import com.base.lib.api.bean.BaseResponse;
import com.base.lib.api.bean.ImageInfo;
import com.base.lib.base.BaseView;

import java.util.List;

import io.reactivex.ObservableTransformer;

public interface SectionView extends BaseView {
    <T> ObservableTransformer<T, T> getLifecycleTransformer();
    void showImageList(BaseResponse<List<ImageInfo>> response);
    void onFail(int errorCode, String msg);
}
