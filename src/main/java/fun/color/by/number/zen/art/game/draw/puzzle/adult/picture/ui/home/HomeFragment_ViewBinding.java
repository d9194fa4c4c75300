/*
 * Fills fifteen of HomeFragment's view fields from the layout source by resource id, each of them
 * required. unbind sets target to null first and then nulls each of those fields. Calling it twice
 * throws IllegalStateException.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeFragment_ViewBinding implements Unbinder {
   /**
    * Non-null from construction until unbind; its null state is how a repeated unbind is detected.
    */
   public HomeFragment target;

   @UiThread
   public HomeFragment_ViewBinding(HomeFragment target, View source) {
      this.target = target;
      // Each required lookup fails with an exception naming the field if the id is missing, so a
      // layout change that drops one of these ids breaks binding at once.
      target.ivAchievement = Utils.findRequiredViewAsType(source, R.id.iv_achievement, "field 'ivAchievement'", ImageView.class);
      target.recyclerViewAch = Utils.findRequiredViewAsType(source, R.id.recycler_ach, "field 'recyclerViewAch'", RecyclerView.class);
      target.viewNoAd = Utils.findRequiredViewAsType(source, R.id.noAdLayout, "field 'viewNoAd'", LinearLayout.class);
      target.tvNoAdEndTime = Utils.findRequiredViewAsType(source, R.id.tv_no_ad_end_time, "field 'tvNoAdEndTime'", TextView.class);
      target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
      target.mProgressBarLabel = Utils.findRequiredViewAsType(source, R.id.progressBar_label, "field 'mProgressBarLabel'", TextView.class);
      target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
      target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", MagicIndicator.class);
      target.rvTheme = Utils.findRequiredViewAsType(source, R.id.rv_theme, "field 'rvTheme'", RecyclerView.class);
      target.mBtnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'mBtnLogin'", Button.class);
      target.mIvProfile = Utils.findRequiredViewAsType(source, R.id.iv_profile_photo, "field 'mIvProfile'", ImageView.class);
      target.mTvProfile = Utils.findRequiredViewAsType(source, R.id.tv_profile_photo, "field 'mTvProfile'", TextView.class);
      target.mBtSetting = Utils.findRequiredViewAsType(source, R.id.bt_setting, "field 'mBtSetting'", ImageView.class);
      // The last two fields are bound as plain View, with no type cast.
      target.tabGroup = Utils.findRequiredView(source, R.id.tab_group, "field 'tabGroup'");
      target.paintedThemeGroup = Utils.findRequiredView(source, R.id.painted_theme_group, "field 'paintedThemeGroup'");
   }

   @Override
   @CallSuper
   public void unbind() {
      HomeFragment target = this.target;
      // Guards against a second unbind, since the fields have already been released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // target is cleared before the fields, and the local copy is used to null them.
      this.target = null;
      target.ivAchievement = null;
      target.recyclerViewAch = null;

      target.viewNoAd = null;
      target.tvNoAdEndTime = null;

      target.mProgressBar = null;
      target.mProgressBarLabel = null;


      target.mViewPager = null;
      target.tablayout = null;
      target.rvTheme = null;

      target.mBtnLogin = null;
      target.mIvProfile = null;
      target.mTvProfile = null;

      target.mBtSetting = null;

      target.tabGroup = null;
      target.paintedThemeGroup = null;
   }
}
