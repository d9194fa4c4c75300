/*
 * Connects CollectionFragment's recycler view, empty view and online button to the inflated
 * layout. The button click is routed through a debouncing listener to the fragment's onClick.
 * unbind nulls the fields and detaches that listener. A second unbind throws, because target is
 * already null.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

public class CollectionFragment_ViewBinding implements Unbinder {
   public CollectionFragment target;

   /**
    * Kept so unbind can remove the click listener it set.
    */
   public View clickableView;


   @UiThread
   public CollectionFragment_ViewBinding(final CollectionFragment target, View source) {
      this.target = target;
      target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.image_list, "field 'mRecyclerView'", RecyclerView.class);
      target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
      View view;
      view = Utils.findRequiredView(source, R.id.btn_to_online, "method 'onClick'");
      clickableView = view;
      // The debouncing listener passes only the first of a rapid series of clicks on to onClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clickedView) {
            target.onClick(clickedView);
         }
      });
   }

   @Override
   @CallSuper
   public void unbind() {
      CollectionFragment target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;
      target.mRecyclerView = null;
      target.emptyView = null;

      // Clearing the listener drops its reference to the fragment held by the button.
      clickableView.setOnClickListener(null);
      clickableView = null;

   }
}
