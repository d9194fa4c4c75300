/*
 * Connects AchievementActivity's annotated fields and close handler to views in its layout. The
 * constructor looks up each required view by id and assigns it to the target. unbind later clears
 * those references and the click listener. Clicks on the close icon pass through
 * DebouncingOnClickListener, which drops rapid repeats, to target.onClick.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.achievement;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

public class AchievementActivity_ViewBinding implements Unbinder {
  public AchievementActivity target;

  public View closeView;

  @UiThread
  public AchievementActivity_ViewBinding(final AchievementActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has the wrong type, naming the field
    // in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvObtainAchCount = Utils.findRequiredViewAsType(source, R.id.tv_obtain_ach_count, "field 'tvObtainAchCount'", TextView.class);
    target.rlViewTitle = Utils.findRequiredViewAsType(source, R.id.rli_view_title, "field 'rlViewTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    // Kept so unbind can detach the listener.
    closeView = view;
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
    AchievementActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvObtainAchCount = null;
    target.rlViewTitle = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
