/*
 * Binds DailyUpdateActivity's views from the inflated layout: it assigns recyclerView and
 * refreshLayout through required lookups and sends debounced clicks on the back view to
 * activity.onClick. unbind clears these references and the click listener, and a second call
 * throws because activity is already null.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DailyUpdateActivity_ViewBinding implements Unbinder {
    public DailyUpdateActivity activity;
    public View backView;

    @UiThread
    public DailyUpdateActivity_ViewBinding(DailyUpdateActivity activity, View view) {
        this.activity = activity;
        activity.recyclerView = Utils.findRequiredViewAsType(view, 2131362700, "field 'recyclerView'", RecyclerView.class);
        activity.refreshLayout = Utils.findRequiredViewAsType(view, 2131362706, "field 'refreshLayout'", SmartRefreshLayout.class);

        backView = Utils.findRequiredView(view, 2131362250, "method 'onClick'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                activity.onClick(view2);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        DailyUpdateActivity dailyUpdateActivity = activity;
        if (dailyUpdateActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        activity = null;
        dailyUpdateActivity.recyclerView = null;
        dailyUpdateActivity.refreshLayout = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
