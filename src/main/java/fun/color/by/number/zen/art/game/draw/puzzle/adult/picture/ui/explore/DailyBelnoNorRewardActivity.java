/*
 * Shows a daily reward screen for the item passed in the intent and grants that reward once,
 * through one of three paths: the claim button, the back key, or a RewardAdEvent received after
 * the ad button posts a RewardPageEvent. Every path sets the shared rewarded flag, stores a
 * per-image "rewarded" preference keyed by today_img_id, and starts playRewardAnimation. The
 * activity finishes itself only when that animation ends. It registers with EventBus in init and
 * unregisters in onDestroy.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.helper.text.StringHelper;

import app.util.AppUtils2;

import com.base.lib.base.BaseActivity;
import com.base.lib.base.BasePresenter;
import com.base.lib.base.BaseView;
import com.base.lib.utils.SpUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.BottomTabActivity;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

import org.greenrobot.eventbus.ThreadMode;

import app.data.model.BelnoNorBean;
import app.event.PanOpenedEvent;
import app.event.PanRewardClaimedEvent;
import app.event.PanRewardCompletedEvent;
import app.event.ImageClearEvent;
import app.event.RewardAdEvent;
import app.event.RewardPageEvent;
import app.analytics.AnalyticsTracker;
import app.analytics.GoldManager;

/**
 * The rewarded field is the single guard against granting twice. It is read by both buttons and by
 * the back key.
 */
public class DailyBelnoNorRewardActivity extends BaseActivity implements View.OnClickListener {
    public static final int DEFAULT_ID = 0;
    public ImageView rewardImage;
    public String todayImgId;
    public AnimatorSet rewardAnimator;
    public boolean rewarded;
    public BelnoNorBean belnoNorBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_luck_pan_reward;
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
    public void init() {
        // Registration is needed for onEvent(RewardAdEvent) to be delivered. It is paired with the
        // unregister call in onDestroy.
        EventBus.getDefault().register(this);
        belnoNorBean = (BelnoNorBean) getIntent().getSerializableExtra("belnoNorBean");
        todayImgId = SpUtil.getInstance().getString("today_img_id");
        LinearLayout btnAd = (LinearLayout) findViewById(R.id.btn_ad);
        TextView btnClaim = (TextView) findViewById(R.id.btn_claim);
        rewardImage = findViewById(R.id.img_reward);
        TextView rewardCount = findViewById(R.id.txt_reward_count);
        ImageView imgBox = findViewById(R.id.img_box);
        // The intent must carry belnoNorBean; every handler here dereferences it without a null
        // check.
        imgBox.setImageResource(belnoNorBean.iconRes);
        EventBus.getDefault().post(new PanOpenedEvent());
        // The ad-ready flag is read only once, here. If it changes later, this screen does not
        // update.
        boolean adReady = BottomTabActivity.isAdReady;
        rewardCount.setText(getResources().getString(R.string.orders_completed) + " x2");
        // With no ad ready, the ad button is removed, and the claim button gets a different
        // background since it is then the only choice.
        if (!adReady) {
            btnAd.setVisibility(View.GONE);
            btnClaim.setBackgroundResource(R.drawable.btn_circle_green2);
        }
        btnClaim.setOnClickListener(this);
        btnAd.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_ad) {
            // The ad button does nothing once the reward has been claimed or granted.
            if (rewarded) {
                return;
            }
            AnalyticsTracker.getInstance().logEvent("daily_pan_click2", null);
            // Type 1 puts rewardCount in the first count slot of RewardPageEvent, and type 2 puts
            // it in the second. For any other type no event is posted.
            switch (belnoNorBean.type) {
                case 1:
                    EventBus.getDefault().post(new RewardPageEvent("daily_luck_pan_reward", belnoNorBean.rewardCount, 0, DEFAULT_ID, "DailyBelnoNorReward"));
                    break;
                case 2:
                    EventBus.getDefault().post(new RewardPageEvent("daily_luck_pan_reward", DEFAULT_ID, belnoNorBean.rewardCount, DEFAULT_ID, "DailyBelnoNorReward"));
                    break;
            }
        } else if (id == R.id.btn_claim) {
            if (rewarded) {
                return;
            }
            // The flag is set before the animation starts, so repeated taps during the 2000 ms
            // animation grant nothing more.
            rewarded = true;
            // For example, type 1 with rewardCount 5 adds 5 through
            // GoldManager.updateDiamondBalance, and type 2 adds 5 tips. Any other type adds
            // nothing but is still marked rewarded.
            switch (belnoNorBean.type) {
                case 1:
                    GoldManager.updateDiamondBalance(belnoNorBean.rewardCount);
                    break;
                case 2:
                    AppUtils2.addTips(belnoNorBean.rewardCount);
                    break;
            }
            // The key is "is_daily_img_rewarded" followed by today's image id, so the flag is
            // stored per daily image.
            SpUtil.getInstance().putBoolean("is_daily_img_rewarded" + todayImgId, true);
            EventBus.getDefault().post(new PanRewardClaimedEvent());
            AnalyticsTracker.getInstance().logEvent("daily_pan_click1", null);
            playRewardAnimation();
        }
    }

    public final void playRewardAnimation() {
        // The four keyframes are spread evenly over the 2000 ms duration, about 667 ms apart. The
        // image barely moves at first, then flies 500 px right and 1000 px up while it shrinks
        // from full size to half.
        ObjectAnimator animX = ObjectAnimator.ofFloat(rewardImage, "translationX", 0f, 1f, 0f, 500f);
        ObjectAnimator animY = ObjectAnimator.ofFloat(rewardImage, "translationY", 0f, -1f, 0f, -1000f);
        ObjectAnimator animScaleX = ObjectAnimator.ofFloat(rewardImage, "scaleX", 0.8f, 1.0f, 1.0f, 0.5f);
        ObjectAnimator animScaleY = ObjectAnimator.ofFloat(rewardImage, "scaleY", 0.8f, 1.0f, 1.0f, 0.5f);
        rewardAnimator = new AnimatorSet();
        StringHelper.playAnimatorsTogether(rewardAnimator, animX, animY, animScaleX, animScaleY);
        rewardAnimator.setDuration(2000);
        rewardAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                rewardImage.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Closing the screen happens only here, after the animation. This is why every
                // reward path ends by calling playRewardAnimation.
                rewardImage.setVisibility(View.GONE);
                finish();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        rewardAnimator.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().post(new ImageClearEvent());
        EventBus.getDefault().unregister(this);
        // rewardAnimator stays null unless a reward path has run, so this check skips the cancel
        // in that case.
        if (rewardAnimator != null && rewardImage != null) {
            rewardAnimator.cancel();
            rewardImage.clearAnimation();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RewardAdEvent event) {
        EventBus.getDefault().post(new PanRewardCompletedEvent());
        SpUtil.getInstance().putBoolean("is_daily_img_rewarded" + todayImgId, true);
        rewarded = true;
        playRewardAnimation();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back press claims the plain reward before closing
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (rewarded) {
                // Once rewarded, back is consumed and ignored, so the screen closes only when the
                // animation finishes.
                return true;
            }
            rewarded = true;
            switch (belnoNorBean.type) {
                case 1:
                    GoldManager.updateDiamondBalance(belnoNorBean.rewardCount);
                    break;
                case 2:
                    AppUtils2.addTips(belnoNorBean.rewardCount);
                    break;
            }
            SpUtil.getInstance().putBoolean("is_daily_img_rewarded" + todayImgId, true);
            EventBus.getDefault().post(new PanRewardClaimedEvent());
            playRewardAnimation();
            return true;
        }
        // Every key other than back falls through to the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
