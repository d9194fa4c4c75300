/*
 * Binds the fragment's list, gold counter, retry label, loading stub and scroll container, and
 * sends taps on the retry label and the gold area to the fragment's onClick. Both taps reach the
 * same method, so the fragment must tell them apart by view id. The two click views are kept so
 * unbind can remove their listeners after it nulls the fragment's fields. Like every binding here,
 * unbind works only once.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore2;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

public class NewExploreFragment_ViewBinding implements Unbinder {
  public NewExploreFragment target;

  public View retryClickView;

  public View goldClickView;

  @UiThread
  public NewExploreFragment_ViewBinding(final NewExploreFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
    target.tvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'tvGold'", TextView.class);
    // One lookup serves as both field and click target. castView then checks that the found view
    // really is a TextView before it is stored as tvRetry.
    view = Utils.findRequiredView(source, R.id.tv_retry, "field 'tvRetry' and method 'onClick'");
    target.tvRetry = Utils.castView(view, R.id.tv_retry, "field 'tvRetry'", TextView.class);
    retryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The loading view is bound while it is still a ViewStub. Once inflated, a stub leaves the
    // hierarchy, so this field keeps pointing at the stub, not at the inflated layout.
    target.vsLoading = Utils.findRequiredViewAsType(source, R.id.view_loading, "field 'vsLoading'", ViewStub.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    // rl_gold gets a click handler but no field, so the fragment holds no reference to it.
    view = Utils.findRequiredView(source, R.id.rl_gold, "method 'onClick'");
    goldClickView = view;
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
    NewExploreFragment target = this.target;
    // This guard makes a second unbind throw instead of hitting the listener views, which are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvGold = null;
    target.tvRetry = null;
    target.vsLoading = null;
    target.nestedScrollView = null;

    retryClickView.setOnClickListener(null);
    retryClickView = null;
    goldClickView.setOnClickListener(null);
    goldClickView = null;
  }
}
