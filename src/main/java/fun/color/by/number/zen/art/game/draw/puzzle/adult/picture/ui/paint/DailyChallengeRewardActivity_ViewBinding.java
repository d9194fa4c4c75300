/*
 * Connects the reward screen to its inflated layout. The constructor looks up each required view
 * by id and writes it into the activity's fields. It then attaches debounced click listeners to
 * the two reward buttons, and both forward to the activity's onClick, which tells them apart by
 * view id. unbind() clears the fields and listeners; a second call throws.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.paint;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

public class DailyChallengeRewardActivity_ViewBinding implements Unbinder
{
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    public DailyChallengeRewardActivity target;

    /**
     * The two clickable views are kept here so unbind can detach their listeners.
     */
    public View llDoubleReceiveView;

    public View tvReceiveView;

    @UiThread
    public DailyChallengeRewardActivity_ViewBinding(final DailyChallengeRewardActivity target, View source)
    {
        this.target = target;

        View view;
        // Each lookup fails with an exception naming the field if the id is missing from the
        // layout or has the wrong view type.
        target.tvBottomDesc = Utils.findRequiredViewAsType(source, R.id.tv_bottom_desc, "field 'tvBottomDesc'", TextView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.tvFinishedDesc = Utils.findRequiredViewAsType(source, R.id.tv_finished_desc, "field 'tvFinishedDesc'", TextView.class);
        target.ivRewardIconAnim = Utils.findRequiredViewAsType(source, R.id.iv_reward_icon_anim, "field 'ivRewardIconAnim'", ImageView.class);
        target.ivRewardIcon = Utils.findRequiredViewAsType(source, R.id.iv_reward_icon, "field 'ivRewardIcon'", ImageView.class);
        target.tvRewardCount = Utils.findRequiredViewAsType(source, R.id.tv_reward_count, "field 'tvRewardCount'", TextView.class);
        target.tvGetDoubleReward = Utils.findRequiredViewAsType(source, R.id.tv_get_double_reward, "field 'tvGetDoubleReward'", TextView.class);
        target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
        target.pgbDailyChallenge = Utils.findRequiredViewAsType(source, R.id.pgb_daily_challenge, "field 'pgbDailyChallenge'", ProgressBar.class);
        // The description names both the field and the click method, so a failure message points
        // at both uses of this id.
        view = Utils.findRequiredView(source, R.id.ll_double_receive, "field 'llDoubleReceive' and method 'onClick'");
        target.llDoubleReceive = Utils.castView(view, R.id.ll_double_receive, "field 'llDoubleReceive'", LinearLayout.class);
        llDoubleReceiveView = view;
        // The debouncing listener drops rapid repeat taps before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_receive, "field 'tvReceive' and method 'onClick'");
        target.tvReceive = Utils.castView(view, R.id.tv_receive, "field 'tvReceive'", TextView.class);
        tvReceiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        DailyChallengeRewardActivity target = this.target;
        // Guards against a second unbind, since target is cleared below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBottomDesc = null;
        target.llBottom = null;
        target.tvFinishedDesc = null;
        target.ivRewardIconAnim = null;
        target.ivRewardIcon = null;
        target.tvRewardCount = null;
        target.tvGetDoubleReward = null;
        target.tvProgress = null;
        target.pgbDailyChallenge = null;
        target.llDoubleReceive = null;
        target.tvReceive = null;

        // Listeners are removed so the views no longer hold references back to the activity.
        llDoubleReceiveView.setOnClickListener(null);
        llDoubleReceiveView = null;
        tvReceiveView.setOnClickListener(null);
        tvReceiveView = null;
    }
}
