/*
 * Connects SimpleActivity to its layout. It binds the message text view, two check buttons and a
 * frame layout to the activity's fields. Clicks on five views, the three bound ones plus the first
 * and second click buttons, all go to a single onViewClicked through debouncing listeners.
 * unbind() reverses these bindings once; calling it again throws IllegalStateException.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.simple.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

public class SimpleActivity_ViewBinding implements Unbinder {
    public SimpleActivity target;

    /**
     * Each clickable view is kept here so unbind() can detach its listener. frame_lay has no
     * listener, so it has no field here.
     */
    public View mainMsgView;
    public View mainCheckView;
    public View mainCheck2View;
    public View firstClickView;
    public View secondClickView;

    @UiThread
    public SimpleActivity_ViewBinding(final SimpleActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.main_msg_tv, "field 'main_msg_tv' and method 'onViewClicked'");
        target.main_msg_tv = Utils.castView(view, R.id.main_msg_tv, "field 'main_msg_tv'", TextView.class);
        mainMsgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.main_check_btn, "field 'main_check_btn' and method 'onViewClicked'");
        target.main_check_btn = Utils.castView(view, R.id.main_check_btn, "field 'main_check_btn'", Button.class);
        mainCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.main_check2_btn, "field 'main_check2_btn' and method 'onViewClicked'");
        target.main_check2_btn = Utils.castView(view, R.id.main_check2_btn, "field 'main_check2_btn'", Button.class);
        mainCheck2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Looked up and cast in one step, because no listener needs the untyped view.
        target.frame_lay = Utils.findRequiredViewAsType(source, R.id.frame_lay, "field 'frame_lay'", FrameLayout.class);
        // The first and second click buttons are not stored on the activity. They only feed clicks
        // to onViewClicked, which receives the clicked view itself; that view is the only thing
        // that tells the five sources apart.
        view = Utils.findRequiredView(source, R.id.first_click_bt, "method 'onViewClicked'");
        firstClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.second_click_bt, "method 'onViewClicked'");
        secondClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SimpleActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Setting target to null before any other cleanup is what makes a repeated call fail at
        // the check above.
        this.target = null;

        // Four activity fields are cleared, matching the four views stored on the activity; the
        // two click-only buttons were never stored there.
        target.main_msg_tv = null;
        target.main_check_btn = null;
        target.main_check2_btn = null;
        target.frame_lay = null;

        // Each listener holds the activity through its captured target, so all five listeners are
        // removed before the view references are dropped.
        mainMsgView.setOnClickListener(null);
        mainMsgView = null;
        mainCheckView.setOnClickListener(null);
        mainCheckView = null;
        mainCheck2View.setOnClickListener(null);
        mainCheck2View = null;
        firstClickView.setOnClickListener(null);
        firstClickView = null;
        secondClickView.setOnClickListener(null);
        secondClickView = null;
    }
}
