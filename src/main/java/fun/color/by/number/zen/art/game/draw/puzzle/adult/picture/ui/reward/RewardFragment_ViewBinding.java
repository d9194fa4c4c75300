/*
 * Binds the reward fragment's views from an inflated layout and routes taps on its three reward
 * buttons to RewardFragment.onClick. The constructor looks up each view by id, casts it to its
 * field type and stores it on the target, and also keeps the three clickable views in its own
 * fields. unbind reverses this: it clears the target's fields, detaches those listeners and can
 * run only once per binding.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.reward;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.RectCircleProgressBar;

public class RewardFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as cleared.
     */
    public RewardFragment target;

    /**
     * Held apart from the target's field so unbind can still reach the view to drop its listener
     * after nulling the target's fields.
     */
    public View signRewardView;

    public View dailyImgRewardView;

    public View paintRewardView;

    @UiThread
    public RewardFragment_ViewBinding(final RewardFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, using the description string, when
        // the id is missing, so the layout must contain every bound view.
        target.ivSign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'ivSign'", ImageView.class);
        View view;
        // The view is looked up once and then cast, so the same instance backs both the field and
        // the click listener.
        view = Utils.findRequiredView(source, R.id.tv_get_sign_reward, "field 'tvGetSignReward' and method 'onClick'");
        target.tvGetSignReward =
                Utils.castView(view, R.id.tv_get_sign_reward, "field 'tvGetSignReward'", TextView.class);
        signRewardView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one is released
        // on the main thread, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.ivSigned = Utils.findRequiredViewAsType(source, R.id.iv_signed, "field 'ivSigned'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_daiyl_img_reward, "field 'tvDaiylImgReward' and method 'onClick'");
        target.tvDaiylImgReward =
                Utils.castView(view, R.id.tv_daiyl_img_reward, "field 'tvDaiylImgReward'", TextView.class);
        dailyImgRewardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.ivDailyImgFinished =
                Utils.findRequiredViewAsType(source, R.id.iv_daily_img_finished, "field 'ivDailyImgFinished'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_get_paint_reward, "field 'tvGetPaintReward' and method 'onClick'");
        target.tvGetPaintReward =
                Utils.castView(view, R.id.tv_get_paint_reward, "field 'tvGetPaintReward'", TextView.class);
        paintRewardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.ivPaintFinished =
                Utils.findRequiredViewAsType(source, R.id.iv_paint_finished, "field 'ivPaintFinished'", ImageView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", RectCircleProgressBar.class);
        target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
        // Bound as TextView, so the cast succeeds for a TextView or any subclass of it.
        target.tvSignTips = Utils.findRequiredViewAsType(source, R.id.et_sign, "field 'tvSignTips'", TextView.class);
        target.tvDailyTips = Utils.findRequiredViewAsType(source, R.id.et_daily, "field 'tvDailyTips'", TextView.class);
        target.tvPaintTips = Utils.findRequiredViewAsType(source, R.id.et_progress, "field 'tvPaintTips'", TextView.class);
        target.segmentTabLayout = Utils.findRequiredViewAsType(source, R.id.segment_linax, "field 'segmentTabLayout'", SegmentTabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RewardFragment target = this.target;
        // A second call throws instead of clearing twice, because target is set to null just
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSign = null;
        target.tvGetSignReward = null;
        target.ivSigned = null;
        target.tvDaiylImgReward = null;
        target.ivDailyImgFinished = null;
        target.tvGetPaintReward = null;
        target.ivPaintFinished = null;
        target.progressBar = null;
        target.tvProgress = null;
        target.tvSignTips = null;
        target.tvDailyTips = null;
        target.tvPaintTips = null;
        target.segmentTabLayout = null;

        // Listeners are removed so the views no longer hold the anonymous listeners, which
        // reference the fragment.
        signRewardView.setOnClickListener(null);
        signRewardView = null;
        dailyImgRewardView.setOnClickListener(null);
        dailyImgRewardView = null;
        paintRewardView.setOnClickListener(null);
        paintRewardView = null;
    }
}
