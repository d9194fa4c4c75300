/*
 * Binds SubscribeDialog to its layout. The subscribe view and the close view each get a debouncing
 * click listener that forwards to the dialog's single onClick, which tells them apart by view id.
 * unbind clears the target, detaches both listeners, and throws if it is called a second time.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

public class SubscribeDialog_ViewBinding implements Unbinder {
  public SubscribeDialog target;

  /**
   * Both views are kept only so that unbind can take their listeners off again.
   */
  public View subscribeView;

  public View closeView;

  @UiThread
  public SubscribeDialog_ViewBinding(final SubscribeDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the layout lacks the id, so a renamed
    // id shows up at bind time rather than on the first click.
    view = Utils.findRequiredView(source, R.id.tv_subscribe, "method 'onClick'");
    subscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    closeView = view;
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
    SubscribeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind hits the null check above.
    this.target = null;

    subscribeView.setOnClickListener(null);
    subscribeView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
