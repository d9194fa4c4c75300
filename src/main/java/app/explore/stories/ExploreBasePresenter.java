package app.explore.stories;

import com.base.lib.base.BasePresenter;

import java.util.Map;

/**
 * Presenter contract for explore: the index for a week of the year, and serials with query params.
 */
public abstract class ExploreBasePresenter extends BasePresenter<ExploreView> {
    public abstract void loadIndex(int week);

    public abstract void loadGroupSerials(Map<String, Object> params);
}
