package app.explore.stories;

import com.base.lib.base.BasePresenter;

import java.util.Map;

/**
 * Presenter contract for explore: the index with query params, and serials by group id.
 */
public abstract class ExploreBasePresenter extends BasePresenter<ExploreView> {
    public abstract void loadExploreIndex(Map<String, Object> params);

    public abstract void loadGroupSerials(int gId);
}
