/*
 * Connects a SeriesImageListActivity to its inflated layout. The constructor looks up each
 * required view in source, assigns it to the target's field and puts one debouncing listener on
 * each click view, all forwarding to target.onClick. unbind reverses this, nulling every field and
 * listener, and may run only once per binding. The target and the clickViews array are the state
 * shared between the two steps.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.series;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

/**
 * Binds SeriesImageListActivity views by the ids its @BindView and @OnClick annotations name; the
 * five click views all go to the one onClick.
 */
public class SeriesImageListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. A null value marks a binding that has already been
   * cleared.
   */
  public SeriesImageListActivity target;

  /**
   * Holds the five views whose listeners unbind must remove: back, gold, subscription, unlock and
   * member unlock.
   */
  public View[] clickViews;

  @UiThread
  public SeriesImageListActivity_ViewBinding(final SeriesImageListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleDesc = Utils.findRequiredViewAsType(source, R.id.tv_title_desc, "field 'tvTitleDesc'", TextView.class);
    target.tvTitleScroll = Utils.findRequiredViewAsType(source, R.id.tv_title_scroll, "field 'tvTitleScroll'", TextView.class);
    target.ivTopBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivTopBg'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'tvGold'", TextView.class);
    target.viewUnlock = Utils.findRequiredView(source, R.id.view_unlock, "field 'viewUnlock' and method 'onClick'");
    target.tvUnlockDiamond = Utils.findRequiredViewAsType(source, R.id.tv_unlock_diamond, "field 'tvUnlockDiamond'", TextView.class);
    target.tvOrgPrice = Utils.findRequiredViewAsType(source, R.id.tv_org_price, "field 'tvOrgPrice'", TextView.class);
    target.viewMemberUnlock = Utils.findRequiredView(source, R.id.view_member_unlock, "field 'viewMemberUnlock' and method 'onClick'");
    target.tvUnlockDiamondOfVip = Utils.findRequiredViewAsType(source, R.id.tv_unlock_diamond_ofvip, "field 'tvUnlockDiamondOfVip'", TextView.class);
    target.viewSub = Utils.findRequiredView(source, R.id.view_members, "field 'viewSub' and method 'onClick'");
    // Found with findRequiredView, which does no type check, so this field takes any View.
    target.viewUnlockLayout = Utils.findRequiredView(source, 2131363074, "field 'viewUnlockLayout'");
    // The back and gold views are found only for their clicks and are kept nowhere but in this
    // array. The other three reuse the views already stored on the target.
    clickViews = new View[]{Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.iv_gold, "method 'onClick'"), target.viewSub, target.viewUnlock,
        target.viewMemberUnlock};
    for (View view : clickViews) {
      // A debouncing listener suppresses rapid repeat clicks, so one double tap reaches onClick
      // only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    SeriesImageListActivity target = this.target;
    // A second call to unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the check above catches any later call.
    this.target = null;

    target.tvTitle = null;
    target.tvTitleDesc = null;
    target.tvTitleScroll = null;
    target.ivTopBg = null;
    target.scrollView = null;
    target.rlTitle = null;
    target.recyclerView = null;
    target.tvGold = null;
    target.viewUnlock = null;
    target.tvUnlockDiamond = null;
    target.tvOrgPrice = null;
    target.viewMemberUnlock = null;
    target.tvUnlockDiamondOfVip = null;
    target.viewSub = null;
    target.viewUnlockLayout = null;

    // Listeners are detached before the array is dropped, so the views stop referencing the
    // activity through them.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
