/*
 * Attaches the activity's views to its fields when the binding is built, and detaches them in
 * unbind. The constructor looks up each view in source by id and assigns it to a field on target.
 * It wires the back view to target.onClick through a debouncing listener. unbind nulls those
 * fields and removes that listener. One binding allows exactly one unbind.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.top;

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
 * Binds SyraVoActivity views by id. Every lookup is required, so a layout missing any of these
 * ids fails here instead of leaving a null field.
 */
public class SyraVoActivity_ViewBinding implements Unbinder {
  public SyraVoActivity target;

  /**
   * Only the back view is kept here, because unbind needs it to remove its listener. The other
   * views are kept only on target.
   */
  public View backClickView;

  @UiThread
  public SyraVoActivity_ViewBinding(final SyraVoActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.tvTitleScroll = Utils.findRequiredViewAsType(source, R.id.tv_title_scroll, "field 'tvTitleScroll'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    backClickView = view;
    // Butter Knife's debouncing listener drops taps that arrive before an earlier tap has been
    // handled, then passes the view to target.onClick, which tells the views apart by id.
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
    SyraVoActivity target = this.target;
    // The binding clears target before nulling anything. A second unbind therefore fails here and
    // never touches views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.scrollView = null;
    target.tvTitleScroll = null;
    target.tvTitle = null;
    target.rlTitle = null;
    target.imageView = null;
    target.tvTimer = null;

    // Removing the listener breaks the view-to-activity reference that the anonymous listener
    // holds through target.
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
