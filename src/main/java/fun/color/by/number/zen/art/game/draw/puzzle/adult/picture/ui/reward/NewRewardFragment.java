/*
 * Runs a reward screen. It counts online seconds per calendar day in shared preferences and
 * unlocks a timed reward box at 30 minutes. It badges the daily-task entry while a finished task's
 * reward is unclaimed, shows the gold balance, and flies a diamond toward that balance on request.
 * init registers for EventBus events, builds both badges, starts the timer and requests reward
 * config. startOnlineTimer and refreshRewardState communicate through TaskUpdateEvent, and the
 * static timerRewardReady flag carries the box state to the badge logic and the click handler.
 * Every per-day preference key ends in a yyyyMMdd date, so the counters start fresh each day.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.reward;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.data.model.DailyTaskReward;
import app.data.model.BelnoNorBean;
import app.event.DiamondAnimEvent;
import app.event.GoldChangedEvent;
import app.event.RefreshRewardEvent;
import app.event.TaskUpdateEvent;
import app.event.TimerResetEvent;
import app.account.benefit.HomePresenter;
import app.account.benefit.HomeView;
import app.ui.reward.RewardAnimListener;
import p.a.a.a.a.a.a.a.a.a.a.q2.reward.RewardConfigObserver;
import app.analytics.AnalyticsTracker;
import app.analytics.GoldManager;
import app.view.dialog.LuckPanDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import com.base.lib.api.ApiService;
import com.base.lib.api.bean.BaseResponse;
import com.base.lib.api.bean.BenefitBean;
import com.base.lib.api.bean.Prize;
import com.base.lib.api.bean.WeeklyPrize;
import com.base.lib.base.BaseLazyFragment;
import com.base.lib.base.BasePresenter;
import com.base.lib.base.BaseView;
import com.base.lib.net.download.ConfigClient;
import com.base.lib.utils.AppLog;
import com.base.lib.utils.SpUtil;
import com.base.lib.utils.TimeUtils;
import com.base.lib.utils.TimerRewardUtil;
import com.base.lib.utils.ToastUtils;

import org.greenrobot.eventbus.Subscribe;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.store.StoreActivity;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Retrofit;

import io.reactivex.ObservableTransformer;
import com.trello.rxlifecycle3.android.FragmentEvent;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;

public class NewRewardFragment extends BaseLazyFragment implements HomeView {

    @BindView(R.id.tv_clock_timer)
    public TextView tvClockTimer;
    @BindView(R.id.tv_gold)
    public TextView tvGold;
    @BindView(R.id.view_diamond_box)
    public LinearLayout viewDiamondBox;
    @BindView(R.id.diamond_anim_view)
    public RelativeLayout diamondAnimView;
    @BindView(R.id.view_daily_task)
    public LinearLayout viewDailyTask;
    @BindView(R.id.iv_tag_free)
    public ImageView ivTagFree;

    /**
     * Subscription of the per-second online timer; disposed once the reward unlocks or when a
     * TimerResetEvent restarts counting.
     */
    public Disposable timerDisposable;
    /**
     * init assigns both badges before startOnlineTimer posts its first TaskUpdateEvent, because
     * refreshRewardState casts them to QBadgeView and calls into them.
     */
    public Badge diamondBoxProgress;
    public Badge dailyTaskProgress;
    /**
     * Static, so the value outlives this fragment instance; written only by startOnlineTimer and
     * read by refreshRewardState and the diamond box click.
     */
    public static boolean timerRewardReady = false;
    /**
     * Looping pulse on the diamond box; startBoxAnimation creates it, refreshRewardState cancels
     * it while the reward is not ready, and the dialog pauses and resumes it.
     */
    public AnimatorSet boxAnimatorSet;
    /**
     * Formats today's date as the suffix of every per-day task key read in refreshRewardState.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

    /**
     * Daily thresholds compared with today's counters; static defaults that updateTargetsFromTasks
     * overwrites from the task list.
     */
    public static int dailyPaintTarget = 3;
    public static int dailyTipsTarget = 5;
    public static int dailyDiamondTarget = 20;
    public List<BelnoNorBean> list = new ArrayList<>();
    public List<WeeklyPrize> weeklyPrizes;
    /**
     * Passed to TimerRewardUtil.getReward to compute the timed reward amount.
     */
    public List<Prize> prizes;
    /**
     * Set in onLazyLoad from today's free-day flag; decides whether the free tag is shown.
     */
    public boolean belnoNorFree;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_reward;
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return this.bindToLifecycle();
    }

    @Override
    public BasePresenter createPresenter() {
        return new HomePresenter(this.getContext());
    }

    @Override
    public BaseView createView() {
        return this;
    }

    /**
     * Registration comes first so that the TaskUpdateEvent posted by startOnlineTimer already
     * reaches this fragment.
     */
    @Override
    public void init() {
        EventBus.getDefault().register(this);
        // Both offsets come from the same dimension, so each badge sits equally far in from its
        // target's top and start edges.
        int size1 = this.getResources().getDimensionPixelSize(R.dimen.progress_ring_size);
        int size2 = this.getResources().getDimensionPixelSize(R.dimen.progress_ring_size);
        QBadgeView diamondBadge = new QBadgeView(getContext());
        diamondBadge.bindTarget(viewDiamondBox);
        this.diamondBoxProgress = diamondBadge;
        diamondBadge.setBadgeGravity(Gravity.START | Gravity.TOP);
        diamondBadge.setGravityOffset(size1, size2, false);
        diamondBadge.stroke(Color.WHITE, 2.0F, false);
        diamondBadge.invalidate();
        QBadgeView dailyTaskBadge = new QBadgeView(getContext());
        dailyTaskBadge.bindTarget(viewDailyTask);
        this.dailyTaskProgress = dailyTaskBadge;
        dailyTaskBadge.setBadgeGravity(Gravity.START | Gravity.TOP);
        dailyTaskBadge.setGravityOffset(size1, size2, false);
        dailyTaskBadge.stroke(Color.WHITE, 2.0F, false);
        dailyTaskBadge.invalidate();
        // Runs after both badges exist, because the event it posts can reach refreshRewardState
        // immediately on the main thread.
        startOnlineTimer();
        OkHttpClient okHttpClient = ConfigClient.getInstance();

        // Uses ConfigClient's OkHttp client, and the RxJava2 adapter lets getRewardConfig return
        // an observable.
        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl("https://config.service.example")
                .build();

        ApiService apiService = retrofit.create(ApiService.class);
        // The request runs on the computation scheduler and the result reaches
        // RewardConfigObserver on the main thread; bindUntilEvent(DESTROY) drops it if the
        // fragment is destroyed first.
        apiService.getRewardConfig()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new RewardConfigObserver(this));
    }

    /**
     * Re-reads gold and badge state each time the fragment returns, since counters may have
     * changed while it was hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (tvGold != null) {
            tvGold.setText("" + GoldManager.getGold());
        }
        refreshRewardState();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init so a destroyed fragment gets no more events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The keyframes alternate between 1.02 and 1.0, so the box swells twice per 1500 ms cycle;
     * both axes repeat forever in step until cancelled or paused.
     */
    public final void startBoxAnimation() {
        // 使用scaleX和scaleY创建跳动动画
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(viewDiamondBox, "scaleX", 1.02f, 1.0f, 1.0f, 1.02f, 1.02f, 1.0f, 1.0f, 1.02f);
        scaleX.setRepeatCount(ValueAnimator.INFINITE);
        
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(viewDiamondBox, "scaleY", 1.02f, 1.0f, 1.0f, 1.02f, 1.02f, 1.0f, 1.0f, 1.02f);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);

        boxAnimatorSet = new AnimatorSet();
        boxAnimatorSet.play(scaleX).with(scaleY);
        boxAnimatorSet.setDuration(1500);
        boxAnimatorSet.start();
    }

    public final void refreshRewardState() {
        // The box badge is drawn in white when the timed reward is ready; otherwise it is made
        // transparent and the pulse stops.
        if (timerRewardReady) {
            ((QBadgeView) diamondBoxProgress).setBadgeNumber(Color.WHITE);
        } else {
            ((QBadgeView) diamondBoxProgress).setBadgeNumber(Color.TRANSPARENT);
            if (boxAnimatorSet != null) {
                boxAnimatorSet.cancel();
            }
        }
        
        // 检查是否需要显示红色小圆点：有可领取的奖励但未领取
        boolean needShowRedDot = false;
        // A field, so it is reset here; each call recounts from today's counters.
        completedTaskCount = 0;

        // Tasks are checked in order: paint, tips, diamond. Once one is complete but unrewarded,
        // the later checks are skipped, so the count stops there. Example: paint 3/3 unrewarded
        // gives a dot with count 1.
        if(SpUtil.getInstance().getInt("daily_paint_sum" + TimeUtils.getNowString(dateFormat), 0) >= dailyPaintTarget){
            completedTaskCount++;
            if(!SpUtil.getInstance().getBoolean("daily_paint_rewarded" + TimeUtils.getNowString(dateFormat), false)){
                needShowRedDot = true;
            }
        }
        // Reached only if the earlier task did not already require the dot.
        if(!needShowRedDot && SpUtil.getInstance().getInt("daily_tips_sum" + TimeUtils.getNowString(dateFormat), 0) >= dailyTipsTarget){
            completedTaskCount++;
            if(!SpUtil.getInstance().getBoolean("daily_tips_rewarded" + TimeUtils.getNowString(dateFormat), false)){
                needShowRedDot = true;
            }
        }
        if(!needShowRedDot && SpUtil.getInstance().getInt("daily_diamond_sum" + TimeUtils.getNowString(dateFormat), 0) >= dailyDiamondTarget){
            completedTaskCount++;
            if(!SpUtil.getInstance().getBoolean("daily_diamond_rewarded" + TimeUtils.getNowString(dateFormat), false)){
                needShowRedDot = true;
            }
        }
        // Count reaches 3 only when all three tasks are complete and rewarded. Example: paint 3,
        // tips 5, diamond 20, all rewarded gives count 3, and the dot then shows if today's
        // all-task bonus is still unclaimed.
        if(!needShowRedDot && completedTaskCount >= 3){
            boolean dailyComp = SpUtil.getInstance().getBoolean("daily_all_task_rewarded"
                    + TimeUtils.getNowString(dateFormat), false);
            if(!dailyComp){
                needShowRedDot = true;
            }
        }
        
        // 显示或隐藏红色小圆点
        if (needShowRedDot) {
            ((QBadgeView) dailyTaskProgress).setBadgeNumber(Color.WHITE);
        }else{
            ((QBadgeView) dailyTaskProgress).setBadgeNumber(Color.TRANSPARENT);

        }
        
        // 通知奖励状态已刷新
        EventBus.getDefault().post(new RefreshRewardEvent());
    }

    public final void startOnlineTimer() {
        // The date is fixed when the timer starts, so a timer running past midnight keeps writing
        // to the day it began.
        String date = TimeUtils.getNowString(new SimpleDateFormat("yyyyMMdd"));

        // Seconds already counted today; 30 * 60 = 1800 seconds is the unlock point.
        int timerValue = SpUtil.getInstance().getInt("online_timer" + date, 0);
        if (timerValue >= 30 * 60) {
            // The amount is stored under a key without a date, and it is computed only when no
            // positive value is stored, so an existing amount is reused.
            int timerReward = SpUtil.getInstance().getInt("online_timer_reward", 0);
            if (timerReward <= 0) {
                timerReward = TimerRewardUtil.getReward(prizes);
                SpUtil.getInstance().putInt("online_timer_reward", timerReward);
            }
            timerRewardReady = true;
            // Lets refreshRewardState update the box badge for the new state.
            EventBus.getDefault().post(new TaskUpdateEvent());
            if (tvClockTimer != null) {
                tvClockTimer.setText(getResources().getString(R.string.gift_ready));
            }
            
            // 启动宝箱缩放动画
            startBoxAnimation();
        } else {
            timerRewardReady = false;
            EventBus.getDefault().post(new TaskUpdateEvent());
            // interval emits 0, 1, 2 … with the first tick after one second. doOnNext persists
            // tick + timerValue on the timer thread before the hop to the main thread, so progress
            // survives a restart. Example: timerValue 1700, tick 99 stores 1799 and shows 1 second
            // left; tick 100 reaches 1800 and unlocks.
            timerDisposable = Observable.interval(1, TimeUnit.SECONDS)
                    .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                    .doOnNext(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            SpUtil.getInstance().putInt("online_timer" + date, (int) (aLong + timerValue));
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            long time = aLong + timerValue;
                            if (time < 30 * 60) {
                                timerRewardReady = false;
                                if (tvClockTimer != null) {
                                    // Shows the remaining seconds, formatted by
                                    // TimeUtils.secondToTime.
                                    tvClockTimer.setText(TimeUtils.secondToTime((long) ((30 * 60) - time)));
                                }
                            } else {
                                // Unlike the branch taken when the timer is already full at start,
                                // this always stores a fresh amount.
                                int timerReward = TimerRewardUtil.getReward(prizes);
                                SpUtil.getInstance().putInt("online_timer_reward", timerReward);
                                timerRewardReady = true;
                                EventBus.getDefault().post(new TaskUpdateEvent());
                                if (tvClockTimer != null) {
                                    tvClockTimer.setText(getResources().getString(R.string.gift_ready));
                                }
                                
                                // 启动宝箱缩放动画
                                startBoxAnimation();

                                // Stops further ticks; timerDisposable is assigned before the
                                // first tick, which arrives a second after subscription.
                                timerDisposable.dispose();
                            }
                        }
                    });

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GoldChangedEvent event) {
        if (tvGold != null) {
            tvGold.setText("" + GoldManager.getGold());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TaskUpdateEvent eventMessage) {
        refreshRewardState();
    }

    /**
     * Disposes the old timer before restarting, so two timers never write the same key. Today's
     * counter is deleted, and startOnlineTimer then runs from zero; its TaskUpdateEvent makes
     * refreshRewardState cancel the pulse.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TimerResetEvent event) {
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        String date = TimeUtils.getNowString(new SimpleDateFormat("yyyyMMdd"));
        SpUtil.getInstance().remove("online_timer" + date);
        startOnlineTimer();
    }

    @OnClick(value = {R.id.view_diamond_box, R.id.view_store_button, R.id.view_daily_task})
    public void onClick(View view) {
        switch (view.getId()) {
            // When ready, the box opens LuckPanDialog and pauses the pulse; both cancel and
            // dismiss resume it.
            case R.id.view_diamond_box:
                // 检查宝箱是否可以领取
                if (timerRewardReady) {
                    final LuckPanDialog width = new LuckPanDialog(getContext());
                    width.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // 用户取消领取时恢复动画
                            if (boxAnimatorSet != null) {
                                boxAnimatorSet.resume();
                            }
                        }
                    });
                    width.show();
                    width.dismissListener = new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (boxAnimatorSet != null) {
                                boxAnimatorSet.resume();
                            }
                        }
                    };
                    // 暂停动画
                    if (boxAnimatorSet != null) {
                        // Pausing happens after show, so the pulse stops while the dialog is
                        // visible.
                        boxAnimatorSet.pause();
                    }
                } else {
                    // Nothing opens before the 30-minute unlock; only a short toast appears.
                    ToastUtils.showShort(R.string.gift_not_ready);
                }
                break;
            case R.id.view_store_button:
                // Opens the store with "home" as the source argument.
                StoreActivity.launch(getContext(), "home", -1, 3);
                break;

            case R.id.view_daily_task:
                AnalyticsTracker.getInstance().logEvent("daily_task_click");
                // With no tasks loaded, a default list is filled in and the static targets are
                // taken from it. The list then goes to DailyTaskActivity as a parcelable extra.
                if (dailyTaskRewards == null || dailyTaskRewards.size() <= 0) {
                    dailyTaskRewards.clear();
                    dailyTaskRewards.add(new DailyTaskReward(1,0,70,1,3));
                    dailyTaskRewards.add(new DailyTaskReward(2,0,30,1,3));
                    dailyTaskRewards.add(new DailyTaskReward(3,3,0,2,10));
                    dailyTaskRewards.add(new DailyTaskReward(4,5,80,3,1));
                    updateTargetsFromTasks();
                }
                Intent intent = new Intent(getContext(), DailyTaskActivity.class);
                intent.putParcelableArrayListExtra("dailyTaskRewardList", dailyTaskRewards);
                startActivity(intent);
                break;
        }
    }

    /**
     * A missing free-day key counts as free, so the tag shows until today's flag is stored as
     * false.
     */
    @Override
    public void onLazyLoad() {
        if (tvGold != null) {
            tvGold.setText("" + GoldManager.getGold());
        }
        belnoNorFree = SpUtil.getInstance().getBoolean("luck_pan_free_day" + TimeUtils.getNowString(new SimpleDateFormat("yyyyMMdd")), true);

        if (!belnoNorFree) {
            ivTagFree.setVisibility(View.GONE);
        } else {
            ivTagFree.setVisibility(View.VISIBLE);
        }
    }

    /**
     * HomeView callbacks; neither changes this screen.
     */
    @Override
    public void onBenefitLoaded(BaseResponse<BenefitBean> benefitResponse) {

    }
        

    @Override
    public void onBenefitSet(BaseResponse<BenefitBean> errorResponse) {}

    /**
     * Handed to DailyTaskActivity; filled with defaults on the first click if empty.
     */
    public ArrayList<DailyTaskReward> dailyTaskRewards = new ArrayList<>();
    public int completedTaskCount = 0;
    
    /**
     * Copies each task's finishSum into the target for id 1, 2 or 3; other ids leave the targets
     * unchanged.
     */
    public final void updateTargetsFromTasks() {
        for (DailyTaskReward task : dailyTaskRewards) {
            switch (task.id) {
                case 1: // 涂色任务
                    dailyPaintTarget = task.finishSum;
                    break;
                case 2: // tips任务
                    dailyTipsTarget = task.finishSum;
                    break;
                case 3: // 钻石任务
                    dailyDiamondTarget = task.finishSum;
                    break;
            }
        }
    }

    /**
     * Computes where the diamond flies from the gold text's screen position and the display size.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DiamondAnimEvent eventMessage) {
        boolean isBigDiamond = eventMessage.bigDiamond;
        int[] location = new int[2];
        tvGold.getLocationOnScreen(location);
        int viewX = location[0];
        int viewY = location[1];
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;

        // Example: width 1080, height 1920, viewX 900 gives x = 900 − 540 + 30 = 390 and y = 960 −
        // 150 = 810, so the diamond ends 390 px right and 810 px up. viewY is only logged.
        int x = viewX - widthPixels / 2 + 30;
        int y = (heightPixels / 2) - 150;
        AppLog.d("shareRewardAnim", "viewX-" + viewX + "  viewY-" + viewY + "   widthPixels+" + widthPixels + "   heightPixels+" + heightPixels + "  x-" + x + "   y-" + y);

        if (isBigDiamond) {
            diamondAnimView.setBackgroundResource(R.mipmap.icon_diamond_big);
        } else {
            diamondAnimView.setBackgroundResource(R.mipmap.daimond_small);
        }
        // The view is left invisible here; this method never makes it visible.
        diamondAnimView.setVisibility(View.INVISIBLE);

        // 创建水平移动动画
        ObjectAnimator moveSlow = ObjectAnimator.ofFloat(diamondAnimView, "translationX", 0f, 1f, 0f, x);

        // 创建垂直移动动画
        ObjectAnimator moveUpDown = ObjectAnimator.ofFloat(diamondAnimView, "translationY", 0f, -1f, 0f, -y);

        // Starts at 80% size, grows to full, then shrinks to half by the end of the flight.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(diamondAnimView, "scaleX", 0.8f, 1f, 1f, 0.5f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(diamondAnimView, "scaleY", 0.8f, 1f, 1f, 0.5f);

        // 组合动画
        AnimatorSet animatorSet = new AnimatorSet();
        // All four animators share the 2000 ms duration, so their keyframe lists advance in step.
        animatorSet.playTogether(moveSlow, moveUpDown, scaleX, scaleY);


        // 设置时长
        animatorSet.setDuration(2000);


        // The listener receives this fragment for when the flight ends.
        animatorSet.addListener(new RewardAnimListener(this));
        // 启动动画
        animatorSet.start();
    }
}
