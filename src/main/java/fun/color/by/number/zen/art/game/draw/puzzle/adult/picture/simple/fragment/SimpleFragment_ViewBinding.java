/*
 * Binds a fragment's message text view and check button to its fields and sends clicks on either
 * one to the fragment's single onViewClicked handler. The constructor looks up and wires both
 * views. Each view is also kept in a field of this class, so unbind can later clear the fragment's
 * fields and remove both listeners, and it throws if it is called a second time.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.simple.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

public class SimpleFragment_ViewBinding implements Unbinder {
  public SimpleFragment target;

  public View msgView;

  public View checkButtonView;

  @UiThread
  public SimpleFragment_ViewBinding(final SimpleFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.fragment_msg_tv, "field 'fragment_msg_tv' and method 'onViewClicked'");
    target.fragment_msg_tv = Utils.castView(view, R.id.fragment_msg_tv, "field 'fragment_msg_tv'", TextView.class);
    // The raw view is kept here because unbind nulls the fragment's field before it detaches the
    // listener.
    msgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both views share this handler, so onViewClicked must tell them apart by the clicked
        // view's id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_check_btn, "field 'fragment_check_btn' and method 'onViewClicked'");
    target.fragment_check_btn = Utils.castView(view, R.id.fragment_check_btn, "field 'fragment_check_btn'", Button.class);
    checkButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleFragment target = this.target;
    // Once target has been cleared, a repeated unbind fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragment_msg_tv = null;
    target.fragment_check_btn = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    msgView.setOnClickListener(null);
    msgView = null;
    checkButtonView.setOnClickListener(null);
    checkButtonView = null;
  }
}
