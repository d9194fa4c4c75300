/*
 * Binds SectionShareActivity's views and click handlers. The constructor looks up each required
 * view by id, stores it in the activity's fields, and gives five views a DebouncingOnClickListener
 * that forwards to the activity's onClick. unbind clears those fields and listeners and may run
 * only once, because it throws when the target is already null.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.theme;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.lib.manager.GifView;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

public class SectionShareActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind uses it to detect a second call.
   */
  public SectionShareActivity target;

  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  public View viewContinue;

  public View viewClose;

  public View viewShare;

  public View viewSave;

  public View viewReset;

  @UiThread
  public SectionShareActivity_ViewBinding(final SectionShareActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required and typed, so a missing id or a wrong view class fails binding here.
    target.ivFinished = Utils.findRequiredViewAsType(source, R.id.iv_finished, "field 'ivFinished'", ImageView.class);
    target.ivBottomBg = Utils.findRequiredViewAsType(source, R.id.iv_bottom_bg, "field 'ivBottomBg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.gifViewSave = Utils.findRequiredViewAsType(source, R.id.gif_view_save, "field 'gifViewSave'", GifView.class);
    // tv_continue is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_continue, "field 'tvContinue' and method 'onClick'");
    target.tvContinue = Utils.castView(view, R.id.tv_continue, "field 'tvContinue'", TextView.class);
    viewContinue = view;
    // The debouncing listener filters rapid repeat taps before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onClick'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onClick'");
    viewReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clears the target first, so a repeated unbind hits the exception above.
    SectionShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFinished = null;
    target.ivBottomBg = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.gifViewSave = null;
    target.tvContinue = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // forwarding listeners.
    viewContinue.setOnClickListener(null);
    viewContinue = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
  }
}
