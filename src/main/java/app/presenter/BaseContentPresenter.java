/*
 * Presenter contract for ContentView screens, with refresh and loadMore each taking a silent flag
 * and a cache flag.
 */
package app.presenter;

import com.base.lib.base.BasePresenter;

public abstract class BaseContentPresenter extends BasePresenter<ContentView> {
    public abstract void refresh(boolean isSilent, boolean isNeedCache);

    public abstract void loadMore(boolean isSilent, boolean isNeedCache);
}
