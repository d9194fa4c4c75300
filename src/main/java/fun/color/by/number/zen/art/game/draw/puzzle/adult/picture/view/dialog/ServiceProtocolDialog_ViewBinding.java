/*
 * Connects ServiceProtocolDialog to its layout. The constructor looks up the content TextView and
 * the confirm view, then wires the confirm view to the dialog's onClick through a debouncing
 * listener. unbind undoes both steps and throws if it is called a second time.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

public class ServiceProtocolDialog_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind, so a second unbind finds null and throws.
   */
  public ServiceProtocolDialog target;

  /**
   * Kept only so that unbind can remove the click listener set on it.
   */
  public View confirmView;

  @UiThread
  public ServiceProtocolDialog_ViewBinding(final ServiceProtocolDialog target, View source) {
    this.target = target;

    View view;
    target.tvServiceProtocolContent = Utils.findRequiredViewAsType(source, R.id.tv_service_protocol_content, "field 'tvServiceProtocolContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_i_know, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceProtocolDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvServiceProtocolContent = null;

    // Removing the listener drops the anonymous listener, which holds a reference to the dialog.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
