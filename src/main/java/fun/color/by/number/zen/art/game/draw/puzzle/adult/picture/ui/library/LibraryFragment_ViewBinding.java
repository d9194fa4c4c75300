/*
 * ButterKnife-style binder that fills the library screen fragment's view fields from an inflated
 * layout and routes five clickable views to the fragment's single setOnClick handler. The
 * constructor must run on the UI thread after inflation, and unbind() reverses it once by nulling
 * the fragment's fields and detaching every listener it attached.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.library;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LibraryFragment_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind(), which also makes this field the marker that the bindings are
   * already gone.
   */
  public LibraryFragment target;

  /**
   * Each clickable view is kept in a field like this one so unbind() can remove its listener after
   * the fragment's own field is nulled.
   */
  public View retryView;

  public View belnoNorView;

  public View belnoNorTimerView;

  public View storeView;

  /**
   * categoryView is bound only for its click, so this field is the only reference unbind() has to
   * clear its listener.
   */
  public View addGoldView;

  @UiThread
  public LibraryFragment_ViewBinding(final LibraryFragment target, View source) {
    this.target = target;

    // Reused for every view that needs both a field and a click listener, so it is reassigned
    // before each listener is attached.
    View view;
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_space, "field 'mViewPager'", ViewPager.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", MagicIndicator.class);
    target.tvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'tvGold'", TextView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    // Looked up as a plain View first, then cast, because the same reference also receives the
    // click listener below.
    view = Utils.findRequiredView(source, R.id.tv_retry, "field 'tvRetry' and method 'setOnClick'");
    target.tvRetry = Utils.castView(view, R.id.tv_retry, "field 'tvRetry'", TextView.class);
    retryView = view;
    // The debouncing listener drops a repeated click that arrives in quick succession; all five
    // listeners call the same setOnClick, which must tell the views apart by the clicked view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClick(v);
      }
    });
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_luck_pan, "field 'ivBelnoNor' and method 'setOnClick'");
    target.ivBelnoNor = Utils.castView(view, R.id.iv_luck_pan, "field 'ivBelnoNor'", ImageView.class);
    belnoNorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_luck_pan_timer, "field 'tvBelnoNorTimer' and method 'setOnClick'");
    target.tvBelnoNorTimer = Utils.castView(view, R.id.tv_luck_pan_timer, "field 'tvBelnoNorTimer'", TextView.class);
    belnoNorTimerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClick(v);
      }
    });
    target.rlBelnoNor = Utils.findRequiredViewAsType(source, R.id.rl_luck_pan, "field 'rlBelnoNor'", RelativeLayout.class);
    target.vsLoading = Utils.findRequiredViewAsType(source, R.id.vs_loading, "field 'vsLoading'", ViewStub.class);
    view = Utils.findRequiredView(source, R.id.ll_store, "field 'llStore' and method 'setOnClick'");
    // Stored without a cast because the fragment's field accepts any View.
    target.llStore = view;
    storeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClick(v);
      }
    });
    // The description mentions only the method because no fragment field receives this view.
    view = Utils.findRequiredView(source, R.id.categoryView, "method 'setOnClick'");
    addGoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target before nulling it lets a second unbind() call hit the check below and throw
    // instead of clearing twice.
    LibraryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.mViewPager = null;
    target.tablayout = null;
    target.tvGold = null;
    target.ivAdd = null;
    target.coordinatorLayout = null;
    target.tvRetry = null;
    target.container = null;
    target.ivBelnoNor = null;
    target.tvBelnoNorTimer = null;
    target.rlBelnoNor = null;
    target.vsLoading = null;
    target.llStore = null;

    // Listeners are removed before the references are dropped so the views stop holding anonymous
    // listeners that point back to the fragment.
    retryView.setOnClickListener(null);
    retryView = null;
    belnoNorView.setOnClickListener(null);
    belnoNorView = null;
    belnoNorTimerView.setOnClickListener(null);
    belnoNorTimerView = null;
    storeView.setOnClickListener(null);
    storeView = null;
    addGoldView.setOnClickListener(null);
    addGoldView = null;
  }
}
