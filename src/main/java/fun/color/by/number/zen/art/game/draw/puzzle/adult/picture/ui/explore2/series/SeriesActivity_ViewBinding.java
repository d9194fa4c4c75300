/*
 * Binds SeriesActivity's grid and refresh layout to its fields and sends taps on the back view to
 * the activity's onClick. onClick finishes the activity when it sees the tv_back id. unbind nulls
 * both fields, removes the back listener, and throws if it is called a second time.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore2.series;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

public class SeriesActivity_ViewBinding implements Unbinder {
  public SeriesActivity target;

  /**
   * The back view is kept only so unbind can remove its listener, because the activity has no
   * field for it.
   */
  public View backClickView;

  @UiThread
  public SeriesActivity_ViewBinding(final SeriesActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    backClickView = view;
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
    SeriesActivity target = this.target;
    // target is cleared before anything is released, so a repeated unbind fails here and never
    // reaches the back view a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;

    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
