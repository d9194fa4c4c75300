/*
 * Binds the progress screen's four display views into ProgressColorPaintActivity fields and wires
 * three clickable views to its onClick, keeping those three here so unbind can detach their
 * listeners. unbind may run only once; a second call throws.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.paint;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.lib.manager.GifView;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.paint.ColoringFinishView;

public class ProgressColorPaintActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which is what makes a repeated call fail.
     */
    public ProgressColorPaintActivity target;
    public View resetView;
    public View continueView;
    public View closeView;

    @UiThread
    public ProgressColorPaintActivity_ViewBinding(final ProgressColorPaintActivity progressColorPaintActivity, View view) {
        this.target = progressColorPaintActivity;
        progressColorPaintActivity.ivShow = Utils.findRequiredViewAsType(view, R.id.iv_show, "field 'ivShow'", ImageView.class);
        progressColorPaintActivity.layoutGroup = Utils.findRequiredViewAsType(view, R.id.layout_group, "field 'layoutGroup'", RelativeLayout.class);
        progressColorPaintActivity.gifView = Utils.findRequiredViewAsType(view, R.id.gif_view, "field 'gifView'", GifView.class);
        progressColorPaintActivity.newPaintView = Utils.findRequiredViewAsType(view, R.id.newPaintView, "field 'newPaintView'", ColoringFinishView.class);
        // Bound only for its click, to the id that onClick handles as the continue branch; no
        // activity field receives it.
        View findRequiredView = Utils.findRequiredView(view, 2131362920, "method 'onClick'");
        this.continueView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                progressColorPaintActivity.onClick(view2);
            }
        });
        // Bound to the id that onClick handles as reset, which deletes the saved progress before
        // reopening the picture.
        View findRequiredView2 = Utils.findRequiredView(view, 2131362710, "method 'onClick'");
        this.resetView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                progressColorPaintActivity.onClick(view2);
            }
        });
        // Uses the same iv_close id as the finished screen's binding, and here only its click is
        // needed.
        View findRequiredView3 = Utils.findRequiredView(view, R.id.iv_close, "method 'onClick'");
        this.closeView = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                progressColorPaintActivity.onClick(view2);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProgressColorPaintActivity progressColorPaintActivity = this.target;
        if (progressColorPaintActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first means a later unbind fails the check above, instead of calling
        // setOnClickListener on views that are null by then.
        this.target = null;
        progressColorPaintActivity.ivShow = null;
        progressColorPaintActivity.layoutGroup = null;
        progressColorPaintActivity.gifView = null;
        progressColorPaintActivity.newPaintView = null;
        // The listeners capture the activity, so removing them drops each view's reference back to
        // it.
        this.continueView.setOnClickListener(null);
        this.continueView = null;
        this.resetView.setOnClickListener(null);
        this.resetView = null;
        this.closeView.setOnClickListener(null);
        this.closeView = null;
    }
}
