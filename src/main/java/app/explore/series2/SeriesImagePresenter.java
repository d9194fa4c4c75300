/*
 * Declares the two loads a series presenter bound to a SeriesImageView must perform: series data,
 * with a refresh flag, and series images.
 */
package app.explore.series2;

import com.base.lib.base.BasePresenter;

import java.util.Map;

public abstract class SeriesImagePresenter extends BasePresenter<SeriesImageView> {

    // 获取画集数据
    public abstract void loadSeries(Map<String, Object> params, boolean refresh);

    /**
     * 获取画集图片
     *
     * @param params 参数
     */
    public abstract void loadImages(Map<String, Object> params);
}
