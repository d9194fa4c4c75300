/*
 * Connects AchievementDialogActivity to its layout. The constructor looks up each required view by
 * id, assigns it to the activity's fields, and routes clicks on the reward, close and share views
 * to the activity's single onClick. unbind undoes this by clearing those fields and listeners; it
 * may run only once per binding.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.achievement;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.lib.manager.GifView;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

public class AchievementDialogActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind, where it also serves as the flag that bindings
     * are still live.
     */
    public AchievementDialogActivity target;

    public View ll_rewardView;
    public View iv_closeView;
    public View iv_shareView;

    @UiThread
    public AchievementDialogActivity_ViewBinding(AchievementDialogActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from the layout or the view is not
        // of the given class. The string names the field in that error.
        target.ivAchievementIcon = Utils.findRequiredViewAsType(source, R.id.iv_achievement_icon, "field 'ivAchievementIcon'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvProgressDesc = Utils.findRequiredViewAsType(source, R.id.tv_progress_desc, "field 'tvProgressDesc'", TextView.class);
        target.tvRankDesc = Utils.findRequiredViewAsType(source, R.id.tv_rank_desc, "field 'tvRankDesc'", TextView.class);
        target.tvRewardAdd = Utils.findRequiredViewAsType(source, R.id.tv_reward_add, "field 'tvRewardAdd'", TextView.class);
        target.tvNextAchievementDesc = Utils.findRequiredViewAsType(source, R.id.tv_next_achievement_desc, "field 'tvNextAchievementDesc'", TextView.class);
        target.llNextAchievement = Utils.findRequiredViewAsType(source, R.id.ll_next_achievement, "field 'llNextAchievement'", LinearLayout.class);
        target.gifViewSave = Utils.findRequiredViewAsType(source, R.id.gif_view_save, "field 'gifViewSave'", GifView.class);
        View view;
        // The reward area is both a bound field and a click target, so the one view serves both.
        view = Utils.findRequiredView(source, R.id.ll_reward, "field 'llReward' and method 'onClick'");
        target.llReward = view;
        ll_rewardView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before the next frame, which
        // limits quick double taps on the reward and share actions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        iv_closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
        iv_shareView = view;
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
        AchievementDialogActivity target = this.target;
        // A second call throws instead of clearing twice, because target is set to null here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAchievementIcon = null;
        target.tvName = null;
        target.tvProgressDesc = null;
        target.tvRankDesc = null;
        target.tvRewardAdd = null;
        target.tvNextAchievementDesc = null;
        target.llNextAchievement = null;
        target.gifViewSave = null;
        target.llReward = null;

        // Click listeners are removed so the views no longer hold references back to the activity
        // through these listeners.
        ll_rewardView.setOnClickListener(null);
        ll_rewardView = null;
        iv_closeView.setOnClickListener(null);
        iv_closeView = null;
        iv_shareView.setOnClickListener(null);
        iv_shareView = null;
    }
}
