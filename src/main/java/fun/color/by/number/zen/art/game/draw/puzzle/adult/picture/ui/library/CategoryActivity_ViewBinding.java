/*
 * Looks up CategoryActivity's two RecyclerViews and its text view by id, and routes clicks on
 * back_btn to onClick through a debouncing listener. unbind clears those fields and the click
 * listener, and throws IllegalStateException if called a second time.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.library;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

public class CategoryActivity_ViewBinding implements Unbinder {
  public CategoryActivity target;

  /**
   * Kept so unbind can remove the click listener from the back button.
   */
  public View backButtonView;

  @UiThread
  public CategoryActivity_ViewBinding(final CategoryActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent from source, and this casting variant also
    // throws when the view has another type.
    target.recyclerViewCategory = Utils.findRequiredViewAsType(source, R.id.recyclerView_category, "field 'recyclerViewCategory'", RecyclerView.class);
    target.recyclerViewImageList = Utils.findRequiredViewAsType(source, R.id.recyclerView_imageList, "field 'recyclerViewImageList'", RecyclerView.class);
    target.tvNnoMoreImages = Utils.findRequiredViewAsType(source, R.id.tv_nno_more_images, "field 'tvNnoMoreImages'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    backButtonView = view;
    // DebouncingOnClickListener drops further clicks until its reset posted to the main thread has
    // run, so a fast double tap calls onClick once.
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
    CategoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewCategory = null;
    target.recyclerViewImageList = null;
    target.tvNnoMoreImages = null;

    // Clearing the listener drops the anonymous listener's reference to the activity.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
