/*
 * Abstract presenter for the explore image list, bound to an ExploreView, with three loading entry
 * points that take request parameters.
 */
package app.library.image;

import com.base.lib.base.BasePresenter;

import java.util.Map;

public abstract class ExplorePresenter extends BasePresenter<ExploreView> {

    public abstract void loadImages(Map<String, Object> params, boolean byId);

    public abstract void loadCategoryImages(Map<String, Object> hashMap, boolean notCooperation2);

    public abstract void loadImagesByIds(Map<String, Object> hashMap, String idList, boolean notCooperation);

}
