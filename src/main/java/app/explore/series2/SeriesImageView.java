/*
 * The view side of the series screens. It receives series lists, image lists and error messages,
 * and supplies a generic ObservableTransformer through bindLifecycle for composing into Rx
 * streams.
 */
package app.explore.series2;

import com.base.lib.api.bean.BaseResponse;
import com.base.lib.api.bean.ImageInfo;
import com.base.lib.api.bean.SeriesResponse;
import com.base.lib.base.BaseView;

import java.util.List;

public interface SeriesImageView extends BaseView {

    <T> io.reactivex.ObservableTransformer<T, T> bindLifecycle();

    /**
     * 返回画集结果
     *
     * @param data 画集数据列表
     */
    void showSeries(BaseResponse<List<SeriesResponse>> data);

    /**
     * 获取图片列表
     *
     * @param response 返回
     */
    void showImages(BaseResponse<List<ImageInfo>> response);

    /**
     * 错误返回
     *
     * @param msg 错误信息
     */
    void showError(String msg);


}
