/*
 * Abstract presenter bound to SectionView that declares load(remoteUrl, localPath).
 */
package app.explore.theme;

import com.base.lib.base.BasePresenter;

public abstract class SectionPresenterBase extends BasePresenter<SectionView> {
    public abstract void load(String remoteUrl, String localPath);
}
