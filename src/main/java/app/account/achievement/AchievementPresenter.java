/*
 * Abstract contract for the achievement screen presenter: load the account's data and submit
 * achievement ids, reporting to an AchievementView.
 */
package app.account.achievement;

import com.base.lib.base.BasePresenter;

public abstract class AchievementPresenter extends BasePresenter<AchievementView> {
  public abstract void loadData();

  public abstract void submitAchievements(String ids, boolean showProgress);
}
