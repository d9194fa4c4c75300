/*
 * Connects NewExploreFragment's views from its layout to five of its fields by id and sends
 * debounced taps on the retry and contest views to the fragment's onClick. Both taps reach the
 * same onClick, which receives the tapped view. Unbind clears the fields and listeners and may run
 * only once.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

public class NewExploreFragment_ViewBinding implements Unbinder {
    public NewExploreFragment target;

    public View retryView;
    public View contestView;

    @UiThread
    public NewExploreFragment_ViewBinding(final NewExploreFragment target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_sections, "field 'recyclerView'", RecyclerView.class);
        target.tvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'tvGold'", TextView.class);
        // The retry view is both a field and a click target, so it is found once and then cast to
        // TextView rather than looked up twice.
        view = Utils.findRequiredView(source, R.id.tv_retry, "field 'tvRetry' and method 'onClick'");
        target.tvRetry = Utils.castView(view, R.id.tv_retry, "field 'tvRetry'", TextView.class);
        retryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.vsLoading = Utils.findRequiredViewAsType(source, R.id.vs_loading, "field 'vsLoading'", ViewStub.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
        // The contest view only takes clicks. It is kept here so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.tv_contest, "method 'onClick'");
        contestView = view;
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
        NewExploreFragment target = this.target;
        // Because target is cleared first, a repeated unbind throws instead of touching views that
        // are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tvGold = null;
        target.tvRetry = null;
        target.vsLoading = null;
        target.nestedScrollView = null;

        // Listeners are detached so the views no longer call back into the fragment after
        // unbinding.
        retryView.setOnClickListener(null);
        retryView = null;
        contestView.setOnClickListener(null);
        contestView = null;
    }
}
