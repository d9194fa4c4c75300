/*
 * Presenter contract for HomeView that loads the account benefit, and sets it from a map of
 * request parameters.
 */
package app.account.benefit;

import com.base.lib.base.BasePresenter;

import java.util.Map;

public abstract class AccountBenefitPresenter extends BasePresenter<HomeView> {

    public abstract void loadAccountBenefit();
    public abstract void setAccountBenefit(Map<String, Object> params);

}
