/*
 * Binds ThemeFinishedActivity's views: the constructor looks up three views into the activity's
 * fields and routes clicks on the close, back and next views to its onClick. unbind undoes all of
 * it and may run only once. Every lookup uses the required variants, so a layout that lacks any of
 * these ids fails at construction instead of leaving a null field.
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

public class ThemeFinishedActivity_ViewBinding implements Unbinder {
    /**
     * The three click views are kept here only so that unbind can detach their listeners.
     */
    public View backButton;
    public ThemeFinishedActivity target;
    public View closeButton;
    public View nextButton;

    @UiThread
    public ThemeFinishedActivity_ViewBinding(ThemeFinishedActivity target, View source) {
        this.target = target;
        target.ivNextImg = (ImageView) Utils.findRequiredViewAsType(source, 2131362294, "field 'ivNextImg'", ImageView.class);
        target.layoutGroup = (RelativeLayout) Utils.findRequiredViewAsType(source, 2131362341, "field 'layoutGroup'", RelativeLayout.class);
        target.tvProgressDesc = (TextView) Utils.findRequiredViewAsType(source, 2131362980, "field 'tvProgressDesc'", TextView.class);

        this.closeButton = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        // The debouncing listener drops a click that follows another one too quickly, so a double
        // tap on next does not run onClick twice.
        this.closeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        this.backButton = Utils.findRequiredView(source, 2131362933, "method 'onClick'");
        this.backButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        this.nextButton = Utils.findRequiredView(source, 2131362960, "method 'onClick'");
        this.nextButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target doubles as the bound flag: it becomes null on the first unbind, so a second call
        // throws instead of touching cleared views.
        ThemeFinishedActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared before the fields below, so even a failure part-way through still marks the
            // binding as used.
            this.target = null;
            target.ivNextImg = null;
            target.layoutGroup = null;
            target.tvProgressDesc = null;

            // Listeners are removed before the references are dropped, so the views no longer hold
            // the activity through their callbacks.
            this.closeButton.setOnClickListener(null);
            this.closeButton = null;

            this.backButton.setOnClickListener(null);
            this.backButton = null;

            this.nextButton.setOnClickListener(null);
            this.nextButton = null;
        }
    }
}
