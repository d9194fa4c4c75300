/*
 * Connects NoPresenterActivity to its layout. It looks up the message text view and the check
 * button, stores them in the activity's fields, and routes clicks on both to onViewClicked through
 * debouncing listeners. unbind() undoes all of this, and only once.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.simple.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

public class NoPresenterActivity_ViewBinding implements Unbinder {
    public NoPresenterActivity target;

    /**
     * The views are kept here as well as in the activity, so unbind() can still remove their
     * listeners after the activity's fields are cleared.
     */
    public View checkMsgView;
    public View checkBtnView;

    @UiThread
    public NoPresenterActivity_ViewBinding(final NoPresenterActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.check_msg_tv, "field 'check_msg_tv' and method 'onViewClicked'");
        target.check_msg_tv = Utils.castView(view, R.id.check_msg_tv, "field 'check_msg_tv'", TextView.class);
        checkMsgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.check_btn, "field 'check_btn' and method 'onViewClicked'");
        target.check_btn = Utils.castView(view, R.id.check_btn, "field 'check_btn'", Button.class);
        checkBtnView = view;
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
        NoPresenterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any second unbind() throw at the check above instead of
        // touching views that are already null.
        this.target = null;

        target.check_msg_tv = null;
        target.check_btn = null;

        // Removing the listeners drops the anonymous listeners, which capture the activity, from
        // the views.
        checkMsgView.setOnClickListener(null);
        checkMsgView = null;
        checkBtnView.setOnClickListener(null);
        checkBtnView = null;
    }
}
