/*
 * ButterKnife binding for BottomTabActivity. The constructor finds the bottom_table view in the
 * source view and stores it as a MagicIndicator in the activity's bottomTable field. unbind clears
 * that field and its own target.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BottomTabActivity_ViewBinding implements Unbinder {
  public BottomTabActivity target;

  @UiThread
  public BottomTabActivity_ViewBinding(BottomTabActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is absent or is not a MagicIndicator, and the
    // quoted string names the field in that error.
    target.bottomTable = Utils.findRequiredViewAsType(source, R.id.bottom_table, "field 'bottomTable'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomTabActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomTable = null;
  }
}
