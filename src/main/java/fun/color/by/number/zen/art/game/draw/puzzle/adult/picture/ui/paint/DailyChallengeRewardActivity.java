/*
 * Shows the daily-challenge reward screen. Day 2 grants one tip and shows progress toward 4, and
 * any other day grants 19 diamonds. The user can take the plain reward or ask for a boosted one,
 * and the reward icon then flies across the screen before the screen closes. start() packs the
 * day, progress and isClick flag into the Intent, and init() reads them back, fills the views and
 * registers on EventBus. The plain reward comes from the receive button or the back key, and both
 * are guarded by rewardClaimed. The double button only posts a RewardPageEvent; that grant arrives
 * later as a DailyChallengeRewardEvent. Each grant path ends in playRewardAnimation(), whose end
 * listener posts follow-up events and finishes the activity.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.paint;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.AppUtils2;

import com.base.lib.base.BaseActivity;
import com.base.lib.base.BasePresenter;
import com.base.lib.base.BaseView;
import com.base.lib.utils.AppLog;
import com.base.lib.utils.SpUtil;
import com.base.lib.utils.TimeUtils;
import com.safedk.android.utils.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.BottomTabActivity;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

import java.text.SimpleDateFormat;

import org.greenrobot.eventbus.ThreadMode;

import app.event.PanRewardClaimedEvent;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.event.DailyChallengeRewardEvent;
import app.event.RewardPageEvent;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.event.RewardAnimationEndEvent;
import app.event.PanOpenedEvent;
import app.event.PanRewardCompletedEvent;
import app.analytics.AnalyticsTracker;
import app.analytics.GoldManager;

public class DailyChallengeRewardActivity extends BaseActivity
{
    /**
     * Read from the Intent; it decides which event the animation end posts and whether a plain
     * claim sets rewardPending.
     */
    public boolean isClick;
    public int rewardDay;
    /**
     * Stays 1 for day 2 and every other day except 4, which sets 2; it is the value sent to
     * analytics.
     */
    public int rewardType = 1;
    /**
     * Set only by the DailyChallengeRewardEvent handler; when isClick is true, the animation end
     * posts PanRewardCompletedEvent only if this is set.
     */
    public boolean doubleRewardGranted;
    /**
     * One-shot guard: once true, the receive, double and back handlers return early, so a reward
     * is granted at most once per screen.
     */
    public boolean rewardClaimed;
    /**
     * True after a plain claim opened with isClick false, and cleared by the double-reward event;
     * carried out in RewardAnimationEndEvent.
     */
    public boolean rewardPending;
    @BindView(R.id.tv_bottom_desc)
    public TextView tvBottomDesc;
    @BindView(R.id.ll_bottom)
    public LinearLayout llBottom;
    @BindView(R.id.tv_finished_desc)
    public TextView tvFinishedDesc;
    @BindView(R.id.iv_reward_icon_anim)
    public ImageView ivRewardIconAnim;
    @BindView(R.id.iv_reward_icon)
    public ImageView ivRewardIcon;
    @BindView(R.id.tv_reward_count)
    public TextView tvRewardCount;
    @BindView(R.id.tv_get_double_reward)
    public TextView tvGetDoubleReward;
    @BindView(R.id.tv_progress)
    public TextView tvProgress;
    @BindView(R.id.pgb_daily_challenge)
    public ProgressBar pgbDailyChallenge;
    @BindView(R.id.ll_double_receive)
    public LinearLayout llDoubleReceive;
    @BindView(R.id.tv_receive)
    public TextView tvReceive;
    /**
     * Kept in a field so onDestroy can cancel it and remove its listener.
     */
    public AnimatorSet animatorSet;

    /**
     * Packs the values under the keys init() reads back; progress only affects the day-2 layout.
     */
    public static void start(Context context, int rewardDay, int progress, boolean isClick)
    {
        Intent intent = new Intent(context, DailyChallengeRewardActivity.class);
        intent.putExtra("rewardDay", rewardDay);
        intent.putExtra("progress", progress);
        intent.putExtra("isClick", isClick);
        safedkStartActivity(context, intent);
    }

    /**
     * Moves the icon from its place on screen to a point derived from the screen size, shrinking
     * it on the way, over 2000 ms; the end listener then closes the screen.
     */
    public final void playRewardAnimation()
    {
        int[] location = new int[2];
        ivRewardIconAnim.getLocationOnScreen(location);
        int viewX = location[0];
        int viewY = location[1];
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay()
                          .getMetrics(displayMetrics);
        int heightPixels = displayMetrics.heightPixels;
        int widthPixels = displayMetrics.widthPixels;
        // Example on a 1080x1920 screen with the icon at viewX 400: x = 400 - 540 + 30 = -110, so
        // translationX ends at 110; y = 960 - 150 = 810, so translationY ends at -810, i.e. 810 px
        // upward. viewY is only logged.
        int x = viewX - (widthPixels / 2) + 30;
        int y = (heightPixels / 2) - 150;
        AppLog.d("shareRewardAnim",
                "viewX-" + viewX +
                        "  viewY-" + viewY +
                        "   widthPixels+" + widthPixels +
                        "   heightPixels+" + heightPixels +
                        "  x-" + x +
                        "   y-" + y);
        // The 0, 1, 0 keyframes give a one-pixel nudge before the move to the final offset.
        ObjectAnimator translationZ = ObjectAnimator.ofFloat(ivRewardIconAnim, "translationX", 0, 1, 0, -x);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(ivRewardIconAnim, "translationY", 0, -1, 0, -y);
        // Starts at 0.8, grows to full size, holds, then ends at half size.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(ivRewardIconAnim, "scaleX", 0.8f, 1f, 1f, 0.5f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(ivRewardIconAnim, "scaleY", 0.8f, 1f, 1f, 0.5f);
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(translationZ, translationY, scaleX, scaleY);
        animatorSet.setDuration(2000);
        animatorSet.addListener(new Animator.AnimatorListener()
        {
            @Override
            public void onAnimationStart(Animator animation)
            {
                ivRewardIconAnim.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation)
            {
                ivRewardIconAnim.setVisibility(View.GONE);
                // Without isClick, RewardAnimationEndEvent carries rewardPending: true after a
                // plain claim, false after a double. With isClick, an event is posted only after a
                // double reward, and a plain claim posts nothing.
                if (!isClick)
                {
                    EventBus.getDefault().post(new RewardAnimationEndEvent(rewardPending));
                } else
                {
                    if (doubleRewardGranted)
                    {
                        EventBus.getDefault().post(new PanRewardCompletedEvent());
                    }
                }
                // Runs on every path, so the screen closes as soon as the animation ends.
                finish();
            }

            @Override
            public void onAnimationCancel(Animator animation)
            {

            }

            @Override
            public void onAnimationRepeat(Animator animation)
            {

            }
        });
        animatorSet.start();
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_daily_challenge_reward;
    }

    @Override
    public void init()
    {
        // Registration comes first so the DailyChallengeRewardEvent for a double reward can reach
        // onEvent.
        EventBus.getDefault().register(this);
        rewardDay = getIntent().getIntExtra("rewardDay", 0);
        int progress = getIntent().getIntExtra("progress", 0);
        isClick = getIntent().getBooleanExtra("isClick", false);
        EventBus.getDefault().post(new PanOpenedEvent());
        // With no ad ready, the double button is hidden and the receive button gets its own
        // background.
        if (!BottomTabActivity.isAdReady)
        {
            llDoubleReceive.setVisibility(View.GONE);
            tvReceive.setBackgroundResource(R.drawable.bg_daily_reward_receive_button);
        }
        // Days other than 2 and 4 leave the layout defaults and keep rewardType at 1.
        switch (rewardDay)
        {
        case 2:
            llBottom.setVisibility(View.VISIBLE);
            // Remaining steps toward 4, floored at zero: progress 1 gives 3, and progress 6 gives
            // 0.
            int count = 4 - progress;
            if (count < 0) count = 0;
            String string = String.format(getResources().getString(R.string.daily_reward_bottom_desc), count);
            // Colors the first character that matches the count; since count is 0 to 4, one
            // character covers it. If it is not found, the text is left empty.
            int index = string.indexOf(count + "");
            if (index >= 0)
            {
                SpannableStringBuilder builder = new SpannableStringBuilder(string);
                builder.setSpan(new ForegroundColorSpan(0xFF00FF00), index, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvBottomDesc.setText(builder);
            } else
            {
                tvBottomDesc.setText("");
            }
            tvRewardCount.setText("1");
            ivRewardIcon.setImageResource(R.drawable.shop_il_gold);
            ivRewardIconAnim.setImageResource(R.drawable.shop_il_gold);
            tvGetDoubleReward.setText(getResources().getText(R.string.get_double_reward) + " x2");
            // The label shows the raw progress, while the bar is clamped to its max of 4.
            tvProgress.setText(progress + "/4");
            pgbDailyChallenge.setMax(4);
            pgbDailyChallenge.setProgress(progress > 4 ? 4 : progress);
            break;
        case 4:
            rewardType = 2;
            tvFinishedDesc.setVisibility(View.VISIBLE);
            tvRewardCount.setText("19");
            ivRewardIcon.setImageResource(R.drawable.il_daily_pick);
            ivRewardIconAnim.setImageResource(R.drawable.il_daily_pick);
            tvGetDoubleReward.setText(getResources().getText(R.string.get_double_reward) + " x3");
            break;
        }
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        Bundle bundle = new Bundle();
        bundle.putInt("reward", rewardType);
        // Logs the screen being shown, with the reward type.
        tracker.logEvent("daily_reward_show", bundle);
    }

    @Override
    public BasePresenter createPresenter()
    {
        return null;
    }

    @Override
    public BaseView createView()
    {
        return null;
    }

    /**
     * Both buttons route here through the view binding.
     */
    @OnClick({R.id.tv_receive, R.id.ll_double_receive})
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.tv_receive:
            if (rewardClaimed) return;
            rewardClaimed = true;
            // Day 2 adds a tip and any other day adds 19 diamonds; the flag key ends in today's
            // yyyyMMdd date, so it is stored once per calendar day.
            if (rewardDay == 2)
            {
                AppUtils2.addTips(1);
                SpUtil.getInstance()
                      .putBoolean("is_daily_challenge_rewarded_2" + TimeUtils.getNowString(new SimpleDateFormat("yyyyMMdd")), true);
            } else
            {
                GoldManager.updateDiamondBalance(19);
                SpUtil.getInstance()
                      .putBoolean("is_daily_challenge_rewarded_4" + TimeUtils.getNowString(new SimpleDateFormat("yyyyMMdd")), true);
            }
            if (!isClick)
            {
                rewardPending = true;
            }
            // Analytics second argument 0 marks the plain reward; onEvent sends 1 for the doubled
            // one.
            EventBus.getDefault().post(new PanRewardClaimedEvent());
            AnalyticsTracker.getInstance()
                            .trackRewardReceive(rewardType, 0);
            playRewardAnimation();
            break;
        // Does not set rewardClaimed, so the user can still take the plain reward until the
        // DailyChallengeRewardEvent arrives; the grant itself happens there, not here.
        case R.id.ll_double_receive:
            if (rewardClaimed) return;
            if (rewardDay == 2)
            {
                EventBus.getDefault().post(new RewardPageEvent("daily_challenge_reward", 0, 2, 0, "DailyChallengeReward"));
            } else
            {
                EventBus.getDefault().post(new RewardPageEvent("daily_challenge_reward", 57, 0, 0, "DailyChallengeReward"));
            }
            break;
        }
    }

    /**
     * Unregistering stops later events from reaching this destroyed screen.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (animatorSet != null)
        {
            animatorSet.cancel();
            animatorSet.removeAllListeners();
        }
        if (ivRewardIconAnim != null)
        {
            ivRewardIconAnim.clearAnimation();
        }
    }

    /**
     * Runs on the main thread because it starts view animations. It adds no tips or diamonds
     * itself; it only sets the flags that steer the animation's end events and blocks further
     * plain claims.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DailyChallengeRewardEvent event)
    {
        doubleRewardGranted = true;
        rewardPending = false;
        rewardClaimed = true;
        AnalyticsTracker.getInstance()
                        .trackRewardReceive(rewardType, 1);
        playRewardAnimation();
    }

    /**
     * Back performs the same grant as the receive button and returns true, so the screen stays
     * until the animation finishes it; further presses after a claim are swallowed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            if (rewardClaimed) return true;
            rewardClaimed = true;
            if (rewardDay == 2)
            {
                AppUtils2.addTips(1);
                SpUtil.getInstance()
                      .putBoolean("is_daily_challenge_rewarded_2" + TimeUtils.getNowString(new SimpleDateFormat("yyyyMMdd")), true);
            } else
            {
                GoldManager.updateDiamondBalance(19);
                SpUtil.getInstance()
                      .putBoolean("is_daily_challenge_rewarded_4" + TimeUtils.getNowString(new SimpleDateFormat("yyyyMMdd")), true);
            }
            if (!isClick)
            {
                rewardPending = true;
            }
            EventBus.getDefault().post(new PanRewardClaimedEvent());
            AnalyticsTracker.getInstance()
                            .trackRewardReceive(rewardType, 0);
            playRewardAnimation();
            return true;
        }
        // Keys other than back keep their default handling.
        return super.onKeyDown(keyCode, event);
    }

    // Logs the call through SafeDK before starting the activity
    public static void safedkStartActivity(Context context, Intent intent)
    {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null)
        {
            return;
        }
        context.startActivity(intent);
    }
}
