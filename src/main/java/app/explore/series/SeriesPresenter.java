/*
 * Presenter contract for a series screen: loads pages of series, with a flag for appending, and
 * loads the images of one series.
 */
package app.explore.series;

import com.base.lib.base.BasePresenter;

import java.util.Map;

public abstract class SeriesPresenter extends BasePresenter<SeriesView> {
	public abstract void fetchSeries(Map<String,Object> params, boolean isLoadMore);
	public abstract void fetchImages(Map<String,Object> params);
}
