/*
 * Binds an activity's result list, loading GIF view and title image to its fields, and routes
 * clicks on the close icon to its onClick. The bindings stay in place until unbind, which clears
 * them once and throws on a second call.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.lib.manager.GifView;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

public class SearchImageResultActivity_ViewBinding implements Unbinder {
  public SearchImageResultActivity target;

  public View closeView;

  @UiThread
  public SearchImageResultActivity_ViewBinding(final SearchImageResultActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up and casts in one step, and it fails if the view is missing
    // or has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcry, "field 'recyclerView'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", GifView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.img_title, "field 'ivTitle'", ImageView.class);
    // The close icon has no field on the activity and only its click is bound, so closeView is the
    // sole reference unbind can use.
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
    SearchImageResultActivity target = this.target;
    // This guard means only the first unbind does any work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.loadingView = null;
    target.ivTitle = null;

    // Detaching the listener releases the activity held by the click callback.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
