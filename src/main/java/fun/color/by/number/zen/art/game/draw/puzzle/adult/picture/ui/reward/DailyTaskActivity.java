/*
 * Shows a daily task screen: three counters read from SpUtil under keys ending in today's yyyyMMdd
 * date, each drawn as a progress bar, an n/target label and a claim button, plus a fourth reward
 * unlocked when all three targets are reached. init() loads the DailyTaskReward entries from the
 * intent, then the three task refreshes draw each row and add to finishedTaskCount, which
 * refreshAllTask() turns into the n/3 bar. onClick() grants a claimed reward, writes its per-day
 * rewarded flag, plays playRewardAnim() and posts EventBus events. The activity stays registered
 * on the bus between init() and onDestroy() to follow gold changes and the all-task finish.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.reward;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.AppUtils2;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.lib.base.BaseActivity;
import com.base.lib.base.BasePresenter;
import com.base.lib.base.BaseView;
import com.base.lib.utils.AppLog;
import com.base.lib.utils.SpUtil;
import com.base.lib.utils.TimeUtils;
import com.safedk.android.utils.Logger;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;
import app.event.AllTaskFinishEvent;
import app.event.CoinCostEvent;
import app.event.GoldChangedEvent;
import app.event.RewardEvent2;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.event.TaskRewardClaimedEvent;
import app.event.TaskUpdateEvent;
import app.analytics.AnalyticsTracker;
import app.analytics.GoldManager;
import app.data.model.DailyTaskReward;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.store.StoreActivity;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.RectCircleProgressBar;
import app.belnonor.dialog.DailyRewardDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DailyTaskActivity extends BaseActivity {
    public static final int NONE = 0;
    /**
     * Number of the three tasks whose target is reached today, claimed or not. Each task refresh
     * adds one for a reached target, and each claim takes one off before re-refreshing. It must
     * start at 0 because init's three refreshes count upward from it.
     */
    public int finishedTaskCount = NONE;

    /**
     * Filled in init by reward id: 1 paint, 2 tips, 3 diamond, 4 all. Type 1 pays diamondReward
     * and type 2 pays tipsReward.
     */
    public DailyTaskReward paintReward;
    public DailyTaskReward diamondReward;
    public DailyTaskReward tipsReward;
    public DailyTaskReward allReward;

    /**
     * Created in init before any refresh. Today's date formatted with it is appended to every
     * SpUtil key, so each new day reads fresh keys that fall back to 0 and false.
     */
    public SimpleDateFormat dateFormat;

    @BindView(R.id.progress_paint)
    public RectCircleProgressBar progressPaint;

    @BindView(R.id.tv_progress_paint)
    public TextView tvProgressPaint;

    @BindView(R.id.tv_paint_reward_title)
    public TextView tvPaintRewardTitle;

    @BindView(R.id.tv_paint_reward_desc)
    public TextView tvPaintRewardDesc;

    @BindView(R.id.tv_paint_reward_number)
    public TextView tvPaintRewardNumber;

    @BindView(R.id.tv_get_paint_reward)
    public TextView tvGetPaintReward;

    @BindView(R.id.iv_paint_finished)
    public ImageView ivPaintFinished;

    @BindView(R.id.progress_diamond)
    public RectCircleProgressBar progressDiamond;

    @BindView(R.id.tv_progress_diamond)
    public TextView tvProgressDiamond;

    @BindView(R.id.tv_diamond_reward_title)
    public TextView tvDiamondRewardTitle;

    @BindView(R.id.tv_diamond_reward_desc)
    public TextView tvDiamondRewardDesc;

    @BindView(R.id.tv_diamond_reward_number)
    public TextView tvDiamondRewardNumber;

    @BindView(R.id.tv_get_diamond_reward)
    public TextView tvGetDiamondReward;

    @BindView(R.id.iv_diamond_finished)
    public ImageView ivDiamondFinished;

    @BindView(R.id.progress_tips)
    public RectCircleProgressBar progressTips;

    @BindView(R.id.tv_progress_tips)
    public TextView tvProgressTips;

    @BindView(R.id.tv_tips_reward_title)
    public TextView tvTipsRewardTitle;

    @BindView(R.id.tv_tips_reward_desc)
    public TextView tvTipsRewardDesc;

    @BindView(R.id.tv_tips_reward_number)
    public TextView tvTipsRewardNumber;

    @BindView(R.id.tv_get_tips_reward)
    public TextView tvGetTipsReward;

    @BindView(R.id.iv_tips_finished)
    public ImageView ivTipsFinished;

    @BindView(R.id.progress_all_task)
    public RectCircleProgressBar progressAllTask;

    @BindView(R.id.tv_all_task)
    public TextView tvAllTask;

    @BindView(R.id.tv_get_all_reward)
    public TextView tvGetAllReward;

    @BindView(R.id.iv_all_finished)
    public ImageView ivAllFinished;

    @BindView(R.id.tv_gold)
    public TextView tvGold;

    /**
     * Container holding the two reward icons; playRewardAnim moves and scales it, then hides it
     * again at the end.
     */
    @BindView(R.id.ll_anim_view)
    public LinearLayout llAnimView;

    @BindView(R.id.iv_diamonds_anim)
    public ImageView ivDiamondsAnim;

    @BindView(R.id.iv_tips_anim)
    public ImageView ivTipsAnim;

    @Override
    public void init() {
        // Registered first so gold and all-task events reach this screen; onDestroy unregisters
        // it.
        EventBus.getDefault().register(this);
        // The extra must hold a list, since a null list throws in the loop. A missing id 1, 2 or 3
        // leaves its field null, and the title lines below dereference all three.
        ArrayList<DailyTaskReward> rewardList = getIntent().getParcelableArrayListExtra("dailyTaskRewardList");
        for (DailyTaskReward reward : rewardList) {
            switch (reward.id) {
                case 1:
                    paintReward = reward;
                    break;
                case 2:
                    tipsReward = reward;
                    break;
                case 3:
                    diamondReward = reward;
                    break;
                case 4:
                    allReward = reward;
                    break;
                // Unknown ids are ignored.
                default:

            }
        }

        // Must be set before the refresh calls, since every key they read is built with it.
        dateFormat = new SimpleDateFormat("yyyyMMdd");

        // Max 3 matches the three single tasks that finishedTaskCount can count.
        progressAllTask.setProgressColor(new int[]{Color.parseColor("#FAD671"), Color.parseColor("#F3A92A")});
        progressAllTask.setMaxProgress(3);

        // Order matters: the three task refreshes each add to finishedTaskCount, so refreshAllTask
        // must run after them to show the total. For example, paint and tips reached but diamond
        // not gives 2/3.
        refreshPaintTask();
        refreshTipsTask();
        refreshDiamondTask();
        refreshAllTask();
        refreshGold();

        // Titles are resource format strings filled with each task's finishSum.
        tvPaintRewardTitle.setText(String.format(getResources().getString(2131886082), paintReward.finishSum));
        tvTipsRewardTitle.setText(String.format(getResources().getString(2131886750), tipsReward.finishSum));
        tvDiamondRewardTitle.setText(String.format(getResources().getString(2131886749), diamondReward.finishSum));

        // Type 1 shows one description with diamondReward; any other type shows the other
        // description with tipsReward. For example, type 2 with tipsReward 3 shows +3.
        if (paintReward.type == 1) {
            tvPaintRewardDesc.setText(getResources().getString(2131886307));
            tvPaintRewardNumber.setText("+" + paintReward.diamondReward);
        } else {
            tvPaintRewardDesc.setText(getResources().getString(2131886796));
            tvPaintRewardNumber.setText("+" + paintReward.tipsReward);
        }

        if (tipsReward.type == 1) {
            tvTipsRewardDesc.setText(getResources().getString(2131886307));
            tvTipsRewardNumber.setText("+" + tipsReward.diamondReward);
        } else {
            tvTipsRewardDesc.setText(getResources().getString(2131886796));
            tvTipsRewardNumber.setText("+" + tipsReward.tipsReward);
        }

        if (diamondReward.type == 1) {
            tvDiamondRewardDesc.setText(getResources().getString(2131886307));
            tvDiamondRewardNumber.setText("+" + diamondReward.diamondReward);
        } else {
            tvDiamondRewardDesc.setText(getResources().getString(2131886796));
            tvDiamondRewardNumber.setText("+" + diamondReward.tipsReward);
        }
    }

    /**
     * Reads today's paint count, sets the bar max to NewRewardFragment.dailyPaintTarget and clamps
     * the shown count to it, so 7 with a target of 5 shows 5/5. A reached target adds one to
     * finishedTaskCount whether claimed or not. The rewarded flag then chooses between the
     * finished icon with a hidden, unclickable button and an active claim button.
     */
    public final void refreshPaintTask() {
        int progress = SpUtil.getInstance().getInt("daily_paint_sum" + TimeUtils.getNowString(dateFormat), 0);
        progressPaint.setMaxProgress(NewRewardFragment.dailyPaintTarget);
        if (progress > NewRewardFragment.dailyPaintTarget) {
            progress = NewRewardFragment.dailyPaintTarget;
        }
        progressPaint.setProgress(progress);
        tvProgressPaint.setText(progress + "/" + NewRewardFragment.dailyPaintTarget);
        // Compared after clamping, so any stored count at or above the target counts as reached.
        if (progress >= NewRewardFragment.dailyPaintTarget) {
            finishedTaskCount = finishedTaskCount + 1;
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
            // Unreached: the button stays visible and clickable with the other background, so a
            // tap goes to the non-claim branch of onClick.
            ivPaintFinished.setVisibility(View.GONE);
            tvGetPaintReward.setVisibility(View.VISIBLE);
            tvGetPaintReward.setClickable(true);
            tvGetPaintReward.setBackgroundResource(2131689544);
            tvGetPaintReward.setTextColor(getResources().getColor(2131100039));
        }
    }

    /**
     * Same flow as refreshPaintTask, using the diamond counter and
     * NewRewardFragment.dailyDiamondTarget. finishedTaskCount is raised in both the rewarded and
     * the unrewarded branch, which is the same net effect as in the other refreshes.
     */
    public final void refreshDiamondTask() {
        int progress = SpUtil.getInstance().getInt("daily_diamond_sum" + TimeUtils.getNowString(dateFormat), 0);
        if (progress > NewRewardFragment.dailyDiamondTarget) {
            progress = NewRewardFragment.dailyDiamondTarget;
        }
        progressDiamond.setMaxProgress(NewRewardFragment.dailyDiamondTarget);
        progressDiamond.setProgress(progress);
        tvProgressDiamond.setText(progress + "/" + NewRewardFragment.dailyDiamondTarget);

        if (progress >= NewRewardFragment.dailyDiamondTarget) {
            if (SpUtil.getInstance().getBoolean("daily_diamond_rewarded" + TimeUtils.getNowString(dateFormat), false)) {
                finishedTaskCount = finishedTaskCount + 1;
                ivDiamondFinished.setVisibility(View.VISIBLE);
                tvGetDiamondReward.setVisibility(View.GONE);
                tvGetDiamondReward.setClickable(false);
            } else {
                finishedTaskCount = finishedTaskCount + 1;
                ivDiamondFinished.setVisibility(View.GONE);
                tvGetDiamondReward.setVisibility(View.VISIBLE);
                tvGetDiamondReward.setClickable(true);
                tvGetDiamondReward.setBackgroundResource(2131689543);
                tvGetDiamondReward.setTextColor(getResources().getColor(R.color.white));
                tvGetDiamondReward.setText(getResources().getString(2131886594));
            }
        } else {
            ivDiamondFinished.setVisibility(View.GONE);
            tvGetDiamondReward.setVisibility(View.VISIBLE);
            tvGetDiamondReward.setClickable(true);
            tvGetDiamondReward.setBackgroundResource(2131689544);
            tvGetDiamondReward.setTextColor(getResources().getColor(2131100039));
        }
    }

    /**
     * finishedTaskCount grows each time a single-task refresh sees a completed target; a claim
     * takes one off before its refresh, so the count stays one per reached task. The clamp keeps
     * the "n/3" text and bar in range.
     */
    public final void refreshAllTask() {
        // The null guard lets this run from the dialog dismiss callback and the bus handler
        // without touching unbound views.
        if (progressAllTask != null && tvAllTask != null) {
            if (finishedTaskCount > 3) {
                finishedTaskCount = 3;
            }
            progressAllTask.setProgress(finishedTaskCount);
            tvAllTask.setText(finishedTaskCount + "/3");
            // At 3, the all-task rewarded flag only decides how the button looks. The claim itself
            // goes through onClick and onEvent(AllTaskFinishEvent).
            if (finishedTaskCount >= 3) {
                if (SpUtil.getInstance().getBoolean("daily_all_task_rewarded" + TimeUtils.getNowString(dateFormat), false)) {
                    ivAllFinished.setVisibility(View.VISIBLE);
                    tvGetAllReward.setVisibility(View.GONE);
                    tvGetAllReward.setClickable(false);
                } else {
                    ivAllFinished.setVisibility(View.GONE);
                    tvGetAllReward.setVisibility(View.VISIBLE);
                    tvGetAllReward.setClickable(true);
                    tvGetAllReward.setBackgroundResource(2131231139);
                    tvGetAllReward.setTextColor(getResources().getColor(R.color.white));
                    tvGetAllReward.setText(getResources().getString(2131886594));
                }

            } else {
                // Below 3, the button stays clickable on a gray background; the all-reward case in
                // onClick does nothing because its check fails.
                ivAllFinished.setVisibility(View.GONE);
                tvGetAllReward.setVisibility(View.VISIBLE);
                tvGetAllReward.setClickable(true);
                tvGetAllReward.setBackgroundResource(R.drawable.gray_button_background);
                tvGetAllReward.setTextColor(getResources().getColor(R.color.white));
            }
        }
    }

    /**
     * Same flow as refreshPaintTask, using today's tips counter against
     * NewRewardFragment.dailyTipsTarget.
     */
    public final void refreshTipsTask() {
        int progress = SpUtil.getInstance().getInt("daily_tips_sum" + TimeUtils.getNowString(dateFormat), 0);
        if (progress > NewRewardFragment.dailyTipsTarget) {
            progress = NewRewardFragment.dailyTipsTarget;
        }
        progressTips.setMaxProgress(NewRewardFragment.dailyTipsTarget);
        progressTips.setProgress(progress);
        tvProgressTips.setText(progress + "/" + NewRewardFragment.dailyTipsTarget);

        if (progress >= NewRewardFragment.dailyTipsTarget) {
            finishedTaskCount = finishedTaskCount + 1;
            if (SpUtil.getInstance().getBoolean("daily_tips_rewarded" + TimeUtils.getNowString(dateFormat), false)) {
                ivTipsFinished.setVisibility(View.VISIBLE);
                tvGetTipsReward.setVisibility(View.GONE);
                tvGetTipsReward.setClickable(false);
            } else {
                ivTipsFinished.setVisibility(View.GONE);
                tvGetTipsReward.setVisibility(View.VISIBLE);
                tvGetTipsReward.setClickable(true);
                tvGetTipsReward.setBackgroundResource(2131689543);
                tvGetTipsReward.setTextColor(getResources().getColor(R.color.white));
                tvGetTipsReward.setText(getResources().getString(2131886594));
            }
        } else {
            ivTipsFinished.setVisibility(View.GONE);
            tvGetTipsReward.setVisibility(View.VISIBLE);
            tvGetTipsReward.setClickable(true);
            tvGetTipsReward.setBackgroundResource(2131689544);
            tvGetTipsReward.setTextColor(getResources().getColor(2131100039));
        }
    }

    /**
     * Writes GoldManager.getGold() into the header. Claims and init call it directly, and
     * onEvent(GoldChangedEvent) does the same for changes made elsewhere.
     */
    public final void refreshGold() {
        if (tvGold != null) {
            tvGold.setText("" + GoldManager.getGold());
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return 2131558445;
    }

    /**
     * Handles back, the four claim buttons and one further id that opens StoreActivity. Each
     * single-task claim re-reads today's counter instead of trusting the button state, so a tap
     * only pays when the target is reached and the per-day rewarded flag is still false.
     */
    @OnClick({R.id.iv_back, R.id.tv_get_diamond_reward, R.id.tv_get_tips_reward, R.id.tv_get_paint_reward, R.id.tv_get_all_reward, 2131363038})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_get_paint_reward:

                // Read unclamped, so any count at or above the target qualifies.
                int progress = SpUtil.getInstance().getInt("daily_paint_sum" + TimeUtils.getNowString(dateFormat), 0);

                if (progress >= NewRewardFragment.dailyPaintTarget && (!SpUtil.getInstance().getBoolean("daily_paint_rewarded" + TimeUtils.getNowString(dateFormat), false))) {
                    // The flag is written before the reward is granted, so a second tap fails the
                    // check above.
                    SpUtil.getInstance().putBoolean("daily_paint_rewarded" + TimeUtils.getNowString(dateFormat), true);
                    // Takes one off because refreshPaintTask below adds one again for this reached
                    // task; without it the task would count twice toward the all-task total.
                    finishedTaskCount = finishedTaskCount - 1;
                    refreshPaintTask();

                    // Type 1 adds diamonds and type 2 adds tips. Any other type grants nothing but
                    // still plays the animation.
                    if (paintReward.type == 1) {
                        GoldManager.updateDiamondBalance(paintReward.diamondReward);
                    } else if (paintReward.type == 2) {
                        AppUtils2.addTips(paintReward.tipsReward);
                    }
                    playRewardAnim(paintReward.type);

                    AnalyticsTracker.getInstance().logEvent("task_paint_get_reward");
                    // Tells other listeners that balance, rewards and task state changed. This
                    // activity's own GoldChangedEvent subscriber also redraws the gold text.
                    EventBus.getDefault().post(new GoldChangedEvent());
                    EventBus.getDefault().post(new RewardEvent2());
                    refreshGold();
                    EventBus.getDefault().post(new TaskRewardClaimedEvent());
                    EventBus.getDefault().post(new TaskUpdateEvent());
                } else {
                    // Target not reached or already claimed: posts a CoinCostEvent with NONE and
                    // 500 and closes the screen.
                    EventBus.getDefault().post(new CoinCostEvent(NONE, 500));
                    finish();
                }
                break;
            // Same claim flow as the paint case, using the tips counter, flag, target and reward.
            case R.id.tv_get_tips_reward: {
                int progress1 = SpUtil.getInstance().getInt("daily_tips_sum" + TimeUtils.getNowString(dateFormat), 0);

                if (progress1 >= NewRewardFragment.dailyTipsTarget && (!SpUtil.getInstance().getBoolean("daily_tips_rewarded" + TimeUtils.getNowString(dateFormat), false))) {
                    SpUtil.getInstance().putBoolean("daily_tips_rewarded" + TimeUtils.getNowString(dateFormat), true);
                    finishedTaskCount = finishedTaskCount - 1;
                    refreshTipsTask();

                    if (tipsReward.type == 1) {
                        GoldManager.updateDiamondBalance(tipsReward.diamondReward);
                    } else if (tipsReward.type == 2) {
                        AppUtils2.addTips(tipsReward.tipsReward);
                    }
                    playRewardAnim(tipsReward.type);

                    AnalyticsTracker.getInstance().logEvent("task_tips_get_reward");
                    EventBus.getDefault().post(new GoldChangedEvent());
                    EventBus.getDefault().post(new RewardEvent2());
                    refreshGold();
                    EventBus.getDefault().post(new TaskRewardClaimedEvent());
                    EventBus.getDefault().post(new TaskUpdateEvent());
                } else {
                    EventBus.getDefault().post(new CoinCostEvent(NONE, 500));
                    finish();
                }
            }
            break;
            // Same claim flow for the diamond task; here the events are posted and the analytics
            // event is logged in a different order.
            case R.id.tv_get_diamond_reward:
                int progress2 = SpUtil.getInstance().getInt("daily_diamond_sum" + TimeUtils.getNowString(dateFormat), 0);

                if (progress2 >= NewRewardFragment.dailyDiamondTarget && (!SpUtil.getInstance().getBoolean("daily_diamond_rewarded" + TimeUtils.getNowString(dateFormat), false))) {
                    SpUtil.getInstance().putBoolean("daily_diamond_rewarded" + TimeUtils.getNowString(dateFormat), true);
                    finishedTaskCount = finishedTaskCount - 1;
                    refreshDiamondTask();

                    if (diamondReward.type == 1) {
                        GoldManager.updateDiamondBalance(diamondReward.diamondReward);
                    } else if (diamondReward.type == 2) {
                        AppUtils2.addTips(diamondReward.tipsReward);
                    }
                    playRewardAnim(diamondReward.type);

                    EventBus.getDefault().post(new RewardEvent2());
                    refreshGold();
                    EventBus.getDefault().post(new GoldChangedEvent());
                    EventBus.getDefault().post(new TaskRewardClaimedEvent());
                    EventBus.getDefault().post(new TaskUpdateEvent());
                    AnalyticsTracker.getInstance().logEvent("task_diamond_get_reward");
                } else {
                    EventBus.getDefault().post(new CoinCostEvent(NONE, 500));
                    finish();
                }


                break;
            case R.id.tv_get_all_reward:
                // finishedTaskCount counts reached tasks, claimed or not, so this opens once all
                // three targets are reached, even before their own rewards are taken. The rewarded
                // flag is not written here; onEvent(AllTaskFinishEvent) writes it and plays the
                // animation.
                if (finishedTaskCount >= 3 && (!SpUtil.getInstance().getBoolean("daily_all_task_rewarded" + TimeUtils.getNowString(dateFormat), false))) {
                    Dialog dialog = new DailyRewardDialog(this, allReward.diamondReward, allReward.tipsReward);
                    // On dismiss, the row is redrawn from the stored flag, so it shows as finished
                    // only if the flag was set while the dialog was open.
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            refreshAllTask();
                            EventBus.getDefault().post(new TaskUpdateEvent());
                        }
                    });
                    dialog.show();
                }
                break;
            // Opens StoreActivity through launchActivity.
            case 2131363038:
                launchActivity(this, new Intent(this, StoreActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init, so the bus stops delivering events to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GoldChangedEvent event) {
        if (tvGold != null) {
            tvGold.setText("" + GoldManager.getGold());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AllTaskFinishEvent event) {
        if (dateFormat != null) {
            playRewardAnim(allReward.type);
            SpUtil.getInstance().putBoolean("daily_all_task_rewarded" + TimeUtils.getNowString(dateFormat), true);
            refreshAllTask();
        }
    }

    // Starts the activity only when an intent is given.
    public static void launchActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * Moves the reward icons toward the gold counter. x is tvGold's screen x minus half the screen
     * width, plus 30; y is half the screen height minus 150. For example, tvGold at x 900 on a
     * 1080×1920 screen gives x = 900 − 540 + 30 = 390 and y = 960 − 150 = 810, so the container
     * ends 390 right and 810 up.
     */
    public final void playRewardAnim(int type) {
        int[] location = new int[2];
        tvGold.getLocationOnScreen(location);
        int viewX = location[0];
        // viewY is only logged; the vertical target depends on the screen height alone.
        int viewY = location[1];

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int widthPixels = dm.widthPixels;
        int heightPixels = dm.heightPixels;

        int x = viewX - widthPixels / 2;
        x = x + 30;
        int y = heightPixels / 2;
        y = y - 150;
        AppLog.d("shareRewardAnim", "viewX-" + viewX + "  viewY-" + viewY + "   widthPixels+" + widthPixels + "   heightPixels+" + heightPixels + "  x-" + x + "   y-" + y);

        // Type 1 shows diamonds, 2 shows tips and 3 shows both. Any other type leaves the icons'
        // current visibility.
        switch (type) {
            case 1:
                ivDiamondsAnim.setVisibility(View.VISIBLE);
                ivTipsAnim.setVisibility(View.GONE);
                break;

            case 2:
                ivDiamondsAnim.setVisibility(View.GONE);
                ivTipsAnim.setVisibility(View.VISIBLE);
                break;

            case 3:
                ivTipsAnim.setVisibility(View.VISIBLE);
                ivDiamondsAnim.setVisibility(View.VISIBLE);
                break;
        }

        // Hidden until the set starts; the start callback shows it and the end callback removes
        // it.
        llAnimView.setVisibility(View.INVISIBLE);

        // The four keyframes are spread evenly over the 2000 ms. Each translation nudges one pixel
        // and back during the first two thirds, then travels to x and −y in the last third. Scale
        // grows from 0.8 to 1, holds, then shrinks to 0.5 during that travel.
        ObjectAnimator moveInX = ObjectAnimator.ofFloat(llAnimView, "translationX", 0F, 1.0F, 0.0F, x);
        ObjectAnimator moveInY = ObjectAnimator.ofFloat(llAnimView, "translationY", 0F, -1.0F, 0.0F, -y);
        ObjectAnimator scalexy = ObjectAnimator.ofFloat(llAnimView, "scaleX", 0.8F, 1.0F, 1.0F, 0.5F);
        ObjectAnimator scaleyy = ObjectAnimator.ofFloat(llAnimView, "scaleY", 0.8F, 1.0F, 1.0F, 0.5F);

        AnimatorSet set = new AnimatorSet();
        // All four run together, so the move and the shrink finish at the same moment.
        set.playTogether(moveInX, moveInY, scalexy, scaleyy);
        set.setDuration(2000);

        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                llAnimView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // GONE rather than INVISIBLE, so the container takes no layout space until the
                // next claim.
                llAnimView.setVisibility(View.GONE);

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        set.start();
    }
}
