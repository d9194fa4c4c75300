/*
 * Binds a ThemeSectionFragment to its layout. It finds the card container, picture, title and lock
 * icon by id, and routes clicks on the container to the fragment's onClick through a debouncing
 * listener. unbind clears those four fields and the listener, and throws IllegalStateException if
 * it is called again.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.theme;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

public class ThemeSectionFragment_ViewBinding implements Unbinder {
  public ThemeSectionFragment target;

  /**
   * Kept so that unbind can detach the listener from the card container.
   */
  public View viewSectionItem;

  @UiThread
  public ThemeSectionFragment_ViewBinding(final ThemeSectionFragment target, View source) {
    this.target = target;

    View view;
    // The container is both a field and a click source, so it is looked up once as a plain View
    // and then cast to RelativeLayout.
    view = Utils.findRequiredView(source, 2131362746, "field 'rlSectionItem' and method 'onClick'");
    target.rlSectionItem = Utils.castView(view, 2131362746, "field 'rlSectionItem'", RelativeLayout.class);
    viewSectionItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.tvSection = Utils.findRequiredViewAsType(source, 2131362999, "field 'tvSection'", TextView.class);
    target.ivLock = Utils.findRequiredViewAsType(source, 2131362291, "field 'ivLock'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemeSectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSectionItem = null;
    target.imageView = null;
    target.tvSection = null;
    target.ivLock = null;

    // Removing the listener stops the view from holding the anonymous listener, which refers to
    // the fragment.
    viewSectionItem.setOnClickListener(null);
    viewSectionItem = null;
  }
}
