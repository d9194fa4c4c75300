/*
 * Binds the twelve view fields of UserReturnDialog to views in its layout by id and type, and
 * unbind sets them back to null. No click listeners are set here, because UserReturnDialog wires
 * its own in onViewCreated.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

public class UserReturnDialog_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, so a second unbind finds null and throws IllegalStateException.
   */
  public UserReturnDialog target;

  @UiThread
  public UserReturnDialog_ViewBinding(UserReturnDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name when an id is absent or the view is
    // not of the given class, so every id listed here must exist in the inflated layout.
    target.tvDiamondCount = Utils.findRequiredViewAsType(source, R.id.tv_diamond_count, "field 'tvDiamondCount'", TextView.class);
    target.tvTipsCount = Utils.findRequiredViewAsType(source, R.id.tv_tips_count, "field 'tvTipsCount'", TextView.class);
    target.llDoubleAward = Utils.findRequiredViewAsType(source, R.id.ll_double_award, "field 'llDoubleAward'", LinearLayout.class);
    target.llVips = Utils.findRequiredViewAsType(source, R.id.ll_vips, "field 'llVips'", LinearLayout.class);
    target.ivTip = Utils.findRequiredViewAsType(source, R.id.iv_tip, "field 'ivTip'", ImageView.class);
    target.llDiamond = Utils.findRequiredViewAsType(source, R.id.ll_diamond, "field 'llDiamond'", LinearLayout.class);
    target.ivDiamond = Utils.findRequiredViewAsType(source, R.id.iv_diamond, "field 'ivDiamond'", ImageView.class);
    target.llTips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'llTips'", LinearLayout.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.tvReceiveAward = Utils.findRequiredViewAsType(source, R.id.tv_receive_award, "field 'tvReceiveAward'", TextView.class);
    target.tvReturnDays = Utils.findRequiredViewAsType(source, R.id.tv_return_days, "field 'tvReturnDays'", TextView.class);
    target.tvVipCount = Utils.findRequiredViewAsType(source, R.id.tv_vip_count, "field 'tvVipCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserReturnDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call is rejected by the check above. The
    // local copy keeps the dialog reachable for the nulling below.
    this.target = null;

    target.tvDiamondCount = null;
    target.tvTipsCount = null;
    target.llDoubleAward = null;
    target.llVips = null;
    target.ivTip = null;
    target.llDiamond = null;
    target.ivDiamond = null;
    target.llTips = null;
    target.ivVip = null;
    target.tvReceiveAward = null;
    target.tvReturnDays = null;
    target.tvVipCount = null;
  }
}
