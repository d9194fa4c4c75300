/*
 * Binds BonusFragment's recyclerView to the gallery_recyclerView view of the given layout and
 * clears it again on unbind. The lookup throws when the view is missing or is not a RecyclerView,
 * and a second unbind throws IllegalStateException.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.library;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

public class BonusFragment_ViewBinding implements Unbinder {
  public BonusFragment target;

  @UiThread
  public BonusFragment_ViewBinding(BonusFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.gallery_recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BonusFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
