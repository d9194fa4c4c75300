/*
 * Connects the series detail screen's header, list, prices and unlock controls to
 * SeriesImageListActivity's fields, and sends five tappable views to its onClick. The constructor
 * finds each view by id and stores it on target. The unlock, subscribe and member-unlock views are
 * stored both as fields and as click views. The back and extra views get handlers but no field.
 * Every lookup is required, so a layout that lacks any of these ids fails during construction.
 * unbind nulls all fifteen target fields and removes all five listeners, and it can run only once.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore2.series;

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

public class SeriesImageListActivity_ViewBinding implements Unbinder {
  public SeriesImageListActivity target;

  /**
   * These five fields exist only so unbind can remove the listeners. They are kept apart from the
   * target's own fields, because back and extra never appear on target.
   */
  public View viewUnlockClickView;

  public View viewSubClickView;

  public View viewMemberUnlockClickView;

  public View backClickView;

  public View extraClickView;

  @UiThread
  public SeriesImageListActivity_ViewBinding(final SeriesImageListActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.tvTitleScroll = Utils.findRequiredViewAsType(source, R.id.tv_title_scroll, "field 'tvTitleScroll'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvTitleDesc = Utils.findRequiredViewAsType(source, R.id.tv_title_desc, "field 'tvTitleDesc'", TextView.class);
    target.ivTopBg = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'ivTopBg'", ImageView.class);
    target.tvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'tvGold'", TextView.class);
    // One lookup is both stored as a field and wired for clicks. The field is a plain View, so no
    // type cast is needed.
    view = Utils.findRequiredView(source, R.id.view_unlock, "field 'viewUnlock' and method 'onClick'");
    target.viewUnlock = view;
    viewUnlockClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The unlock layout is bound as a plain View with no type check, and it gets no click handler,
    // unlike view_unlock.
    target.viewUnlockLayout = Utils.findRequiredView(source, R.id.view_unlock_layout, "field 'viewUnlockLayout'");
    view = Utils.findRequiredView(source, R.id.view_sub, "field 'viewSub' and method 'onClick'");
    target.viewSub = view;
    viewSubClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The diamond and price texts bound here are type-checked as TextView, so a different widget
    // under these ids fails at bind time.
    target.tvUnlockDiamond = Utils.findRequiredViewAsType(source, R.id.tv_unlock_diamond, "field 'tvUnlockDiamond'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_member_unlock, "field 'viewMemberUnlock' and method 'onClick'");
    target.viewMemberUnlock = view;
    viewMemberUnlockClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvUnlockDiamondOfVip = Utils.findRequiredViewAsType(source, R.id.tv_unlock_diamond_of_vip, "field 'tvUnlockDiamondOfVip'", TextView.class);
    target.tvOrgPrice = Utils.findRequiredViewAsType(source, R.id.tv_org_price, "field 'tvOrgPrice'", TextView.class);
    // The back and extra handlers call the same onClick as the unlock controls. The activity must
    // therefore branch on view id for all five sources.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_extra, "method 'onClick'");
    extraClickView = view;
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
    SeriesImageListActivity target = this.target;
    // Clearing target first makes a second call throw here, before it reaches any listener view
    // that is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.scrollView = null;
    target.tvTitleScroll = null;
    target.tvTitle = null;
    target.rlTitle = null;
    target.tvTitleDesc = null;
    target.ivTopBg = null;
    target.tvGold = null;
    // viewUnlock, viewSub and viewMemberUnlock are nulled on the activity, but the binding's own
    // references to them stay until the listener removal below.
    target.viewUnlock = null;
    target.viewUnlockLayout = null;
    target.viewSub = null;
    target.tvUnlockDiamond = null;
    target.viewMemberUnlock = null;
    target.tvUnlockDiamondOfVip = null;
    target.tvOrgPrice = null;

    // Each listener holds target through the anonymous class. Removing all five ends those
    // references, so the views cannot keep the activity reachable.
    viewUnlockClickView.setOnClickListener(null);
    viewUnlockClickView = null;
    viewSubClickView.setOnClickListener(null);
    viewSubClickView = null;
    viewMemberUnlockClickView.setOnClickListener(null);
    viewMemberUnlockClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    extraClickView.setOnClickListener(null);
    extraClickView = null;
  }
}
