/*
 * ButterKnife binding for PaymentTestActivity. The constructor stores the two purchase buttons and
 * the content layout in the activity's fields, and gives each of the four buttons a debouncing
 * click listener that calls the activity's onClick. The button views are kept here so that unbind
 * can detach the listeners and drop every reference. unbind works once; a second call throws.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PaymentTestActivity_ViewBinding implements Unbinder {
  public PaymentTestActivity target;

  /**
   * These four views are kept only so unbind can remove their listeners; the connect and consume
   * buttons have no field in the activity.
   */
  public View subsButtonView;

  public View productButtonView;

  public View connectButtonView;

  public View consumeButtonView;

  @UiThread
  public PaymentTestActivity_ViewBinding(PaymentTestActivity target, View source) {
    this.target = target;

    // findRequiredView throws IllegalStateException, quoting the description, if an id is absent,
    // so the layout must contain all five ids.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_subs, "field 'btnSubs' and method 'onClick'");
    target.btnSubs = Utils.castView(view, R.id.btn_subs, "field 'btnSubs'", Button.class);
    subsButtonView = view;
    // DebouncingOnClickListener ignores clicks until its reset has been posted to the main thread,
    // so a fast double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_product, "field 'btnProduct' and method 'onClick'");
    target.btnProduct = Utils.castView(view, R.id.btn_product, "field 'btnProduct'", Button.class);
    productButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", LinearLayout.class);
    // btn_connect and btn_consume bind only a click handler, so their description names just the
    // method.
    view = Utils.findRequiredView(source, R.id.btn_connect, "method 'onClick'");
    connectButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_consume, "method 'onClick'");
    consumeButtonView = view;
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
    PaymentTestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSubs = null;
    target.btnProduct = null;
    target.contentView = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // released activity.
    subsButtonView.setOnClickListener(null);
    subsButtonView = null;
    productButtonView.setOnClickListener(null);
    productButtonView = null;
    connectButtonView.setOnClickListener(null);
    connectButtonView = null;
    consumeButtonView.setOnClickListener(null);
    consumeButtonView = null;
  }
}
