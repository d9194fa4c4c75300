/*
 * Connects the login layout to LoginFragment: looks up the Google button, the Facebook LoginButton
 * and the close view, stores the two buttons in the fragment's fields, and sends every tap to
 * LoginFragment.onClick through debouncing listeners. unbind undoes this and can run once per
 * binding.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.login;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

public class LoginFragment_ViewBinding implements Unbinder {
    public LoginFragment target;

    public View view;
    public View view2;
    public View view3;

    @UiThread
    public LoginFragment_ViewBinding(final LoginFragment target, View source) {
        this.target = target;
        // findRequiredView fails with the given description if the layout lacks the view, so a
        // missing id surfaces at bind time.
        View view = Utils.findRequiredView(source, R.id.bt_google, "field 'btGoogle' and method 'onClick'");
        target.btGoogle = Utils.castView(view, R.id.bt_google, "field 'btGoogle'", Button.class);
        this.view = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.bt_fb, "field 'btFb' and method 'onClick'");
        target.btFb = Utils.castView(view2, R.id.bt_fb, "field 'btFb'", LoginButton.class);
        this.view2 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The close view gets only a click listener; the fragment has no field for it.
        View view3 = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        this.view3 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginFragment target = this.target;
        // Clearing target first makes a second unbind call throw instead of acting on views that
        // have already been released.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.btGoogle = null;
        target.btFb = null;

        view.setOnClickListener(null);
        view = null;
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
    }
}
