/*
 * Connects SectionListActivity's annotated fields to views found by id in the given root view, and
 * routes clicks on the music icon, the progress layout and the back button to the activity's
 * single onClick. Each click listener is a debouncing wrapper, so rapid repeat taps do not reach
 * onClick twice. unbind nulls every bound field and detaches the three listeners; it may run only
 * once and throws on a second call.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.theme;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.CircularProgressView;

public class SectionListActivity_ViewBinding implements Unbinder {
  public SectionListActivity target;

  /**
   * The three clickable views are kept here, not only on the target, so unbind can remove their
   * listeners; the back button has no field on the activity.
   */
  public View musicView;

  public View pbLayoutView;

  public View backView;

  @UiThread
  public SectionListActivity_ViewBinding(final SectionListActivity target, View source) {
    this.target = target;

    View view;
    target.progressSectionPaint = Utils.findRequiredViewAsType(source, R.id.progress_section_paint, "field 'progressSectionPaint'", CircularProgressView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    // Looked up once and used both as the ivMusic field and as the click source, so a missing or
    // wrongly typed view fails immediately with a message naming the field.
    view = Utils.findRequiredView(source, R.id.iv_music, "field 'ivMusic' and method 'onClick'");
    target.ivMusic = Utils.castView(view, R.id.iv_music, "field 'ivMusic'", ImageView.class);
    musicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llAnimView = Utils.findRequiredViewAsType(source, R.id.ll_anim_view, "field 'llAnimView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_pb_layout, "field 'rlPbLayout' and method 'onClick'");
    target.rlPbLayout = Utils.castView(view, R.id.rl_pb_layout, "field 'rlPbLayout'", RelativeLayout.class);
    pbLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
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
    SectionListActivity target = this.target;
    // Clearing target first makes a second unbind fail fast instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressSectionPaint = null;
    target.recyclerView = null;
    target.ivTitle = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.llBg = null;
    target.ivMusic = null;
    target.llAnimView = null;
    target.rlPbLayout = null;

    // Detaching listeners drops the views' references to the activity through the anonymous
    // listeners.
    musicView.setOnClickListener(null);
    musicView = null;
    pbLayoutView.setOnClickListener(null);
    pbLayoutView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
