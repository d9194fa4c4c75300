/*
 * Empty BaseModel subclass through which HomePresenter subscribes its account-benefit requests.
 */
package app.account.benefit;

import com.base.lib.base.BaseModel;

public class AccountBenefitModel<T> extends BaseModel {
}
