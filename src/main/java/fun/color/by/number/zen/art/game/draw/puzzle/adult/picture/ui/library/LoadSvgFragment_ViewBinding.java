/*
 * Binds the category grid fragment's RecyclerView and layout group from the inflated view;
 * unbind() nulls both once.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.library;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

public class LoadSvgFragment_ViewBinding implements Unbinder {
  public LoadSvgFragment target;

  @UiThread
  public LoadSvgFragment_ViewBinding(LoadSvgFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.layoutGroup = Utils.findRequiredView(source, R.id.layoutGroup, "field 'layoutGroup'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadSvgFragment target = this.target;
    // A second unbind() finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.layoutGroup = null;
  }
}
