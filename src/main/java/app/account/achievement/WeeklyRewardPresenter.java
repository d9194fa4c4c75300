/*
 * Supports the weekly reward dialog. A static check decides from stored preferences whether the
 * user counts as old, and updateReward hands a prize to the dialog while it is open on the view's
 * activity.
 */
package app.account.achievement;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.base.lib.api.bean.WeeklyPrize;
import com.base.lib.base.BasePresenter;
import com.base.lib.base.BaseView;
import com.base.lib.utils.SpUtil;
import com.base.lib.utils.TimeUtils;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.dialog.WeeklyRewardDialog;

public class WeeklyRewardPresenter extends BasePresenter {

  public BaseView view;

  public WeeklyRewardPresenter(BaseView view) {
    this.view = view;
  }

  /**
   * Once a call finds that first_open_time is not today, it writes is_old_user_by_install, and
   * later calls return true from that flag without checking time again. If first_open_time was
   * never saved, 0L is passed to TimeUtils.isToday.
   */
  public static boolean isOldUser() {
    if (SpUtil.getInstance().getBoolean("is_old_user_by_install", false)) {
      return true;
    }
    boolean isNewInstall = !TimeUtils.isToday(SpUtil.getInstance().getLong("first_open_time", 0L));
    if (isNewInstall) {
      SpUtil.getInstance().putBoolean("is_old_user_by_install", true);
      return true;
    }
    return false;
  }

  /**
   * Does nothing unless the view is a FragmentActivity and a WeeklyRewardDialog is currently added
   * under the tag "WeeklyRewardDialog". type and extra become the prize's type and reward fields.
   */
  public void updateReward(int type, int extra) {
    if (view instanceof FragmentActivity) {
      FragmentManager fragmentManager = ((FragmentActivity) view).getSupportFragmentManager();
      Fragment fragment = fragmentManager.findFragmentByTag("WeeklyRewardDialog");
      if (fragment != null
        && fragment.isAdded() && fragment instanceof WeeklyRewardDialog) {
        WeeklyPrize prize = new WeeklyPrize();
        prize.type = type;
        prize.reward = extra;
        ((WeeklyRewardDialog) fragment).claimPrize(prize);
      }
    }
  }
}
