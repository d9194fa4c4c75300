/*
 * Connects AchievementPageFragment to its inflated view. The constructor looks up each required
 * view by id and stores it on the fragment. It also sets debounced click listeners on the claim
 * button and the item, and both forward to the fragment's onClick. unbind undoes this once: it
 * nulls the fragment's view fields and removes both listeners.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.achievement;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.RectCircleProgressBar;

public class AchievementPageFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind uses null to detect a second call.
   */
  public AchievementPageFragment target;

  /**
   * Kept so unbind can remove the listeners after the fragment's own references are cleared; the
   * item view has no field on the fragment.
   */
  public View rlBtnView;
  public View itemView;

  @UiThread
  public AchievementPageFragment_ViewBinding(final AchievementPageFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, and the quoted text
    // names the field in that error message.
    target.llGetReward = Utils.findRequiredViewAsType(source, R.id.ll_get_reward, "field 'llGetReward'", LinearLayout.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", RectCircleProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.tvAchTitle = Utils.findRequiredViewAsType(source, R.id.tv_ach_title, "field 'tvAchTitle'", TextView.class);
    target.tvAchDesc = Utils.findRequiredViewAsType(source, R.id.tv_ach_desc, "field 'tvAchDesc'", TextView.class);
    target.tvReward = Utils.findRequiredViewAsType(source, R.id.tvReward, "field 'tvReward'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlBtn, "field 'rlBtn' and method 'onClick'");
    target.rlBtn = Utils.castView(view, R.id.rlBtn, "field 'rlBtn'", RelativeLayout.class);
    rlBtnView = view;
    // Debouncing drops a tap that follows another too closely, on top of the fragment's isClaiming
    // guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item, "method 'onClick'");
    itemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AchievementPageFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // refreshProgress checks these nulled fields before it touches views after teardown.
    target.llGetReward = null;
    target.ivImage = null;
    target.progressBar = null;
    target.tvProgress = null;
    target.tvAchTitle = null;
    target.tvAchDesc = null;
    target.tvReward = null;
    target.rlBtn = null;

    rlBtnView.setOnClickListener(null);
    rlBtnView = null;
    itemView.setOnClickListener(null);
    itemView = null;
  }
}
