/*
 * Abstract base that ties BasePresenter to BenefitView and adds nothing of its own.
 */
package app.account.achievement;

import com.base.lib.base.BasePresenter;

public abstract class BannerPresenter2 extends BasePresenter<BenefitView> {
}
