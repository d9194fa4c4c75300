/*
 * Connects ExploreJigsawDetailActivity's views from its layout to its fields by id and sends
 * debounced taps on the back view to its onClick. The constructor does all the binding at once;
 * unbind reverses it and may run only once.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

public class ExploreJigsawDetailActivity_ViewBinding implements Unbinder {
    public ExploreJigsawDetailActivity target;

    public View backView;

    @UiThread
    public ExploreJigsawDetailActivity_ViewBinding(final ExploreJigsawDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from source or the view has another type, so the
        // layout and the fields must stay in step.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_sections, "field 'recyclerView'", RecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        // The back view has no field in the activity. It is kept here only so that unbind can
        // detach its listener.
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
        ExploreJigsawDetailActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tvTitle = null;
        target.rlTitle = null;
        target.refreshLayout = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
