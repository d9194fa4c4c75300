/*
 * Binds WebActivity's web view, title text and progress bar by id, and routes back-button clicks
 * to target.onClick through a debouncing listener. The button is kept in viewBack so unbind can
 * detach that listener, which otherwise keeps referencing the activity after unbinding.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

public class WebActivity_ViewBinding implements Unbinder {
    public WebActivity target;

    /**
     * Held only so that unbind can remove the click listener.
     */
    public View viewBack;

    @UiThread
    public WebActivity_ViewBinding(final WebActivity target, View source) {
        this.target = target;

        View view;
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", MyWebView.class);
        target.tvBarTitle = Utils.findRequiredViewAsType(source, fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R.id.tvBarTitle, "field 'tvBarTitle'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ContentLoadingProgressBar.class);
        view = Utils.findRequiredView(source, fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R.id.btnBack, "method 'onClick'");
        viewBack = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on back
        // normally reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call throws, because target is already null.
        WebActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.tvBarTitle = null;
        target.progressBar = null;

        // Detaching the listener ends the button's reference to the activity through the anonymous
        // class.
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
