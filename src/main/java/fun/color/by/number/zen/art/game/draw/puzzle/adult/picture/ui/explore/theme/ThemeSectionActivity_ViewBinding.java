/*
 * Connects a ThemeSectionActivity to the views of its inflated layout and detaches it again. The
 * constructor finds each required view by resource id in the source view and stores a typed
 * reference in the activity's fields. It also wires three of those views to the activity's single
 * onClick handler through debouncing listeners, and keeps each clicked view in a field of its own.
 * unbind clears the activity's fields and removes the three listeners; a second call throws
 * IllegalStateException.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.theme;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ThemeSectionActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind runs; null afterwards marks the binding as cleared.
   */
  public ThemeSectionActivity target;

  /**
   * These view fields exist only so that unbind can remove the click listener from each clickable
   * view.
   */
  public View viewStartColoring;

  public View viewMusic;

  public View viewBack;

  @UiThread
  public ThemeSectionActivity_ViewBinding(final ThemeSectionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not in the layout or the view has another type,
    // and the description string names the field in that error.
    target.magicIndicator = Utils.findRequiredViewAsType(source, 2131362842, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, 2131363047, "field 'mViewPager'", ViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, 2131363017, "field 'tvTitle'", TextView.class);
    target.llGroup = Utils.findRequiredViewAsType(source, 2131362385, "field 'llGroup'", LinearLayout.class);
    // This view is both a field and a click source, so it is looked up once as a plain View and
    // then cast, rather than looked up twice.
    view = Utils.findRequiredView(source, 2131363005, "field 'tvStartColoring' and method 'onClick'");
    target.tvStartColoring = Utils.castView(view, 2131363005, "field 'tvStartColoring'", TextView.class);
    viewStartColoring = view;
    // All three clickable views forward to the same target.onClick, which has to tell them apart
    // by view id. The debouncing listener ignores repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362293, "field 'ivMusic' and method 'onClick'");
    target.ivMusic = Utils.castView(view, 2131362293, "field 'ivMusic'", ImageView.class);
    viewMusic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back view has no field in the activity; it is kept here only so that its listener can be
    // removed.
    view = Utils.findRequiredView(source, 2131362250, "method 'onClick'");
    viewBack = view;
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
    ThemeSectionActivity target = this.target;
    // The field is copied to a local and nulled before anything else, so a repeated unbind fails
    // at once instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.mViewPager = null;
    target.tvTitle = null;
    target.llGroup = null;
    target.tvStartColoring = null;
    target.ivMusic = null;

    // Removing each listener before dropping the reference stops the views from holding on to
    // anonymous listeners that refer to the activity.
    viewStartColoring.setOnClickListener(null);
    viewStartColoring = null;
    viewMusic.setOnClickListener(null);
    viewMusic = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
