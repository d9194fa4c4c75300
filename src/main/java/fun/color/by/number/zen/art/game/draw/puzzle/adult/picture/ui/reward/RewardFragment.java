/*
 * Shows three daily reward tasks (a one-tap sign-in, a picture-finished flag and a paint count
 * that must reach 3) and grants tips when their buttons are tapped. Their state lives only in
 * SpUtil preferences, under keys ending in the current time formatted with dateFormat, so every
 * flag and the count start fresh when that string changes. init sets up the date format, tip
 * labels and sign badge. onClick writes a flag, refreshes the matching row through an update
 * method and posts events on EventBus, and onHiddenChanged re-runs all three update methods when
 * the fragment is shown. init must run before any update method or click, since they use
 * dateFormat and signBadge.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.reward;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.AppUtils2;

import com.base.lib.api.bean.BaseResponse;
import com.base.lib.api.bean.BenefitBean;
import com.base.lib.base.BaseLazyFragment;
import com.base.lib.base.BasePresenter;
import com.base.lib.base.BaseView;
import com.base.lib.utils.SpUtil;
import com.base.lib.utils.TimeUtils;
import com.base.lib.utils.ToastUtils;
import com.flyco.tablayout.SegmentTabLayout;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.RectCircleProgressBar;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

import java.text.SimpleDateFormat;
import java.util.HashMap;

import app.event.CoinCostEvent;
import app.event.RewardEvent;
import app.event.TaskUpdateEvent;
import app.account.benefit.HomePresenter;
import app.account.benefit.HomeView;
import app.analytics.AnalyticsTracker;

import io.reactivex.ObservableTransformer;
import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the view for the HomePresenter it creates; createView returns this fragment.
 */
public class RewardFragment extends BaseLazyFragment implements HomeView {
    /**
     * Badge on ivSign, created in init; only updateSignState changes its number.
     */
    public Badge signBadge;

    /**
     * Pattern yyyyMMdd, set in init; appending the formatted current time to each preference key
     * makes every key specific to one calendar day.
     */
    public SimpleDateFormat dateFormat;
    @BindView(2131362312)
    public ImageView ivSign;
    @BindView(2131362942)
    public TextView tvGetSignReward;
    @BindView(2131362313)
    public ImageView ivSigned;
    @BindView(2131362924)
    public TextView tvDaiylImgReward;
    @BindView(2131362261)
    public ImageView ivDailyImgFinished;
    @BindView(2131362940)
    public TextView tvGetPaintReward;
    @BindView(2131362295)
    public ImageView ivPaintFinished;
    @BindView(R.id.progress_bar)
    public RectCircleProgressBar progressBar;
    @BindView(2131362979)
    public TextView tvProgress;
    @BindView(2131363003)
    public TextView tvSignTips;
    @BindView(2131362922)
    public TextView tvDailyTips;
    @BindView(2131362973)
    public TextView tvPaintTips;
    @BindView(2131362784)
    public SegmentTabLayout segmentTabLayout;
    public String[] tabTitles;

    public RewardFragment() {
        new HashMap<>();
    }

    @Override
    public int getLayoutId() {
        return 2131558561;
    }

    @Override
    public BasePresenter createPresenter() {
        return new HomePresenter(getContext());
    }

    @Override
    public BaseView createView() {
        return this;
    }

    @Override
    public void init() {
        // The tab layout gets a single title, so it shows one segment.
        tabTitles = new String[]{getResources().getString(2131886288)};
        segmentTabLayout.setTabData(tabTitles);
        dateFormat = new SimpleDateFormat("yyyyMMdd");
        // The labels show what each task grants, +1 for sign-in and +2 for the other two, matching
        // the addTips calls in onClick.
        tvSignTips.setText(getResources().getString(2131886796) + "+1");
        tvPaintTips.setText(getResources().getString(2131886796) + "+2");
        tvDailyTips.setText(getResources().getString(2131886796) + "+2");
        // The badge is pinned to the top-start corner of the sign icon; updateSignState later
        // shows or hides it.
        signBadge = new QBadgeView(getContext());
        ((QBadgeView) signBadge).bindTarget(ivSign);
        ((QBadgeView) signBadge).setBadgeGravity(Gravity.START | Gravity.TOP);
    }

    @Override
    public void onLazyLoad() {

    }

    /**
     * Dispatches on view id. Each grant keeps one order: read today's flags, write the rewarded
     * flag, refresh the row, add tips, post RewardEvent, toast, post TaskUpdateEvent, then log an
     * analytics event.
     */
    @OnClick({2131362942, 2131362924, 2131362940})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_sign_reward:
                // The sign flag is written and the UI hidden before coins are granted, so a second
                // tap finds the button gone. The handler also checks the flag and does nothing once signed.
                if (SpUtil.getInstance().getBoolean("is_daily_sign" + TimeUtils.getNowString(dateFormat), false)) {
                    break;
                }
                SpUtil.getInstance().putBoolean("is_daily_sign" + TimeUtils.getNowString(dateFormat), true);
                updateSignState();
                //签到奖励1
                AppUtils2.addTips(1);
                // RewardEvent and TaskUpdateEvent go to the default EventBus so any subscriber can
                // react to the grant.
                EventBus.getDefault().post(new RewardEvent());
                ToastUtils.showLong(getResources().getString(2131886796) + " +1");
                EventBus.getDefault().post(new TaskUpdateEvent());
                AnalyticsTracker.getInstance().logEvent("click_reward_sign", new Bundle());
                break;
            case R.id.tv_daiyl_img_reward:
                boolean finished = SpUtil.getInstance().getBoolean("is_daily_img_finished" + TimeUtils.getNowString(dateFormat));
                boolean rewarded = SpUtil.getInstance().getBoolean("is_daily_img_rewarded" + TimeUtils.getNowString(dateFormat));
                // An unfinished picture posts CoinCostEvent(1) instead of granting; a finished
                // picture that was already rewarded does nothing.
                if (finished) {
                    if (!rewarded) {
                        //每日一画奖励2
                        SpUtil.getInstance().putBoolean("is_daily_img_rewarded" + TimeUtils.getNowString(dateFormat), true);
                        updateDailyImgState();
                        AppUtils2.addTips(2);
                        EventBus.getDefault().post(new RewardEvent());
                        ToastUtils.showLong(getResources().getString(2131886796) + " +2");
                        EventBus.getDefault().post(new TaskUpdateEvent());
                        AnalyticsTracker.getInstance().logEvent("click_reward_daily_update", new Bundle());
                    }
                } else {
                    EventBus.getDefault().post(new CoinCostEvent(1));
                }
                break;
            case R.id.tv_get_paint_reward:
                // The stored count is compared unclamped, so any count of 3 or more qualifies: a
                // count of 4 grants, while a count of 2 posts CoinCostEvent(0).
                int paintSum = SpUtil.getInstance().getInt("daily_paint_sum" + TimeUtils.getNowString(dateFormat), 0);
                if (paintSum >= 3) {
                    if (!SpUtil.getInstance().getBoolean("daily_paint_rewarded" + TimeUtils.getNowString(dateFormat), false)) {
                        //完成图片奖励2
                        SpUtil.getInstance().putBoolean("daily_paint_rewarded" + TimeUtils.getNowString(dateFormat), true);
                        updatePaintProgress();
                        AppUtils2.addTips(2);
                        EventBus.getDefault().post(new RewardEvent());
                        ToastUtils.showLong(getResources().getString(2131886796) + " +2");
                        EventBus.getDefault().post(new TaskUpdateEvent());
                        AnalyticsTracker.getInstance().logEvent("click_reward_paint_img_3", new Bundle());
                    }
                } else {
                    EventBus.getDefault().post(new CoinCostEvent(0));
                }
                break;
        }
    }

    /**
     * Refreshes all three rows each time the fragment becomes visible, so a new day or progress
     * made elsewhere shows up; nothing happens when it is hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            updateSignState();
            updateDailyImgState();
            updatePaintProgress();
        }
    }

    /**
     * With today's sign flag set, it shows the signed mark and hides the button; otherwise it
     * shows the button as clickable. QBadgeView treats 0 as hiding the badge and -1 as a dot with
     * no number, so the dot appears only while unsigned.
     */
    public final void updateSignState() {
        if (SpUtil.getInstance().getBoolean("is_daily_sign" + TimeUtils.getNowString(dateFormat), false)) {
            ((QBadgeView) signBadge).setBadgeNumber(0);
            ivSigned.setVisibility(View.VISIBLE);
            tvGetSignReward.setVisibility(View.GONE);
            tvGetSignReward.setClickable(false);
        } else {
            ((QBadgeView) signBadge).setBadgeNumber(-1);
            ivSigned.setVisibility(View.GONE);
            tvGetSignReward.setVisibility(View.VISIBLE);
            tvGetSignReward.setClickable(true);
        }
    }

    /**
     * Three states: finished and rewarded shows the done mark; finished but unrewarded shows the
     * button with one background, white text and a new label; unfinished shows it clickable with
     * another background and text color, leaving its text as it was, so a tap posts CoinCostEvent.
     */
    public final void updateDailyImgState() {
        if (SpUtil.getInstance().getBoolean("is_daily_img_finished" + TimeUtils.getNowString(dateFormat))) {
            if (SpUtil.getInstance().getBoolean("is_daily_img_rewarded" + TimeUtils.getNowString(dateFormat))) {
                ivDailyImgFinished.setVisibility(View.VISIBLE);
                tvDaiylImgReward.setVisibility(View.GONE);
                tvDaiylImgReward.setClickable(false);
            } else {
                ivDailyImgFinished.setVisibility(View.GONE);
                tvDaiylImgReward.setVisibility(View.VISIBLE);
                tvDaiylImgReward.setClickable(true);
                tvDaiylImgReward.setBackgroundResource(2131689543);
                tvDaiylImgReward.setTextColor(getResources().getColor(R.color.white));
                tvDaiylImgReward.setText(getResources().getString(2131886594));
            }
        } else {
            ivDailyImgFinished.setVisibility(View.GONE);
            tvDaiylImgReward.setVisibility(View.VISIBLE);
            tvDaiylImgReward.setClickable(true);
            tvDaiylImgReward.setBackgroundResource(2131689544);
            tvDaiylImgReward.setTextColor(getResources().getColor(2131100039));
        }
    }

    public final void updatePaintProgress() {
        // The count is clamped to 3 for display only: a stored 5 shows full progress and "3/3", a
        // stored 2 shows "2/3". The max is set on every call, before the progress.
        int paintSum = SpUtil.getInstance().getInt("daily_paint_sum" + TimeUtils.getNowString(dateFormat), 0);
        progressBar.setMaxProgress(3);
        if (paintSum > 3) paintSum = 3;
        progressBar.setProgress(paintSum);
        tvProgress.setText(paintSum + "/3");
        // Same three states as updateDailyImgState, where finished means a count of at least 3.
        if (paintSum >= 3) {
            if (SpUtil.getInstance().getBoolean("daily_paint_rewarded" + TimeUtils.getNowString(dateFormat), false)) {
                ivPaintFinished.setVisibility(View.VISIBLE);
                tvGetPaintReward.setVisibility(View.GONE);
                tvGetPaintReward.setClickable(false);
            } else {
                ivPaintFinished.setVisibility(View.GONE);
                tvGetPaintReward.setVisibility(View.VISIBLE);
                tvGetPaintReward.setClickable(true);
                tvGetPaintReward.setBackgroundResource(2131689543);
                tvGetPaintReward.setTextColor(getResources().getColor(R.color.white));
                tvGetPaintReward.setText(getResources().getString(2131886594));
            }
        } else {
            ivPaintFinished.setVisibility(View.GONE);
            tvGetPaintReward.setVisibility(View.VISIBLE);
            tvGetPaintReward.setClickable(true);
            tvGetPaintReward.setBackgroundResource(2131689544);
            tvGetPaintReward.setTextColor(getResources().getColor(2131100039));
        }
    }

    @Override
    public void onBenefitLoaded(BaseResponse<BenefitBean> r) {

    }

    @Override
    public void onBenefitSet(BaseResponse<BenefitBean> r) {

    }

    /**
     * Returns the base fragment's bindToLifecycle transformer to meet the HomeView contract.
     */
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }
}
