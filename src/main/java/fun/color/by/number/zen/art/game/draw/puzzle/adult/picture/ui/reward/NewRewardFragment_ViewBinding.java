/*
 * Connects NewRewardFragment's view fields and click handler to its inflated layout. The
 * constructor looks up each view by id, stores it in the fragment, and routes clicks on the
 * diamond box, daily task and store button to onClick through debouncing listeners. unbind clears
 * the same fields and listeners and nulls the stored target, so each binding can be cleared only
 * once.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.reward;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

public class NewRewardFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind; unbind uses that to reject a second call.
     */
    public NewRewardFragment target;

    /**
     * Clickable views are kept so unbind can detach their listeners.
     */
    public View diamondBoxView;

    public View dailyTaskView;

    public View storeButtonView;

    @UiThread
    public NewRewardFragment_ViewBinding(final NewRewardFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or has another type; the message names the field.
        target.tvClockTimer = Utils.findRequiredViewAsType(source, R.id.tv_clock_timer, "field 'tvClockTimer'", TextView.class);
        target.tvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'tvGold'", TextView.class);
        // The diamond box is both a field and a click source, so it is found once and then cast
        // separately.
        view = Utils.findRequiredView(source, R.id.view_diamond_box, "field 'viewDiamondBox' and method 'onClick'");
        target.viewDiamondBox = Utils.castView(view, R.id.view_diamond_box, "field 'viewDiamondBox'", LinearLayout.class);
        diamondBoxView = view;
        // Butter Knife's debouncing listener filters rapid repeat clicks before calling onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.diamondAnimView = Utils.findRequiredViewAsType(source, R.id.diamond_anim_view, "field 'diamondAnimView'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.view_daily_task, "field 'viewDailyTask' and method 'onClick'");
        target.viewDailyTask = Utils.castView(view, R.id.view_daily_task, "field 'viewDailyTask'", LinearLayout.class);
        dailyTaskView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivTagFree = Utils.findRequiredViewAsType(source, R.id.iv_tag_free, "field 'ivTagFree'", ImageView.class);
        // The store button has no field, only a click handler.
        view = Utils.findRequiredView(source, R.id.view_store_button, "method 'onClick'");
        storeButtonView = view;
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
        NewRewardFragment target = this.target;
        // A second unbind fails here instead of touching cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvClockTimer = null;
        target.tvGold = null;
        target.viewDiamondBox = null;
        target.diamondAnimView = null;
        target.viewDailyTask = null;
        target.ivTagFree = null;

        // Removing the listeners stops the views from holding the fragment through onClick.
        diamondBoxView.setOnClickListener(null);
        diamondBoxView = null;
        dailyTaskView.setOnClickListener(null);
        dailyTaskView = null;
        storeButtonView.setOnClickListener(null);
        storeButtonView = null;
    }
}
