/*
 * Declares the three explore loads; ExplorePresenterImpl runs each as a request whose results
 * reach ExploreView.
 */
package app.ui.explore;

import com.base.lib.base.BasePresenter;

import java.util.Map;

public abstract class ExplorePresenter extends BasePresenter<ExploreView> {
    public abstract void loadIndex(int version);

    public abstract void loadDailyImages(Map<String, Object> body);

    public abstract void loadGalleryImages(String id, Map<String, Object> body);
}
