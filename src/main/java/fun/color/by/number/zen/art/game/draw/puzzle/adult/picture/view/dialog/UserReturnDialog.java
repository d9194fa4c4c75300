/*
 * Shows a non-cancelable, full-screen welcome-back reward dialog whose contents come from four
 * integers in the fragment arguments. onAttach copies those integers into fields. onViewCreated
 * then uses returnDays to pick which reward rows to show and wires two buttons. The double-award
 * row only posts a fly animation. The receive button credits tips, diamonds and VIP days, posts
 * change events, posts the animation and dismisses. postRewardAnimation reads the window positions
 * of the bound image views, so the views must already be bound.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.helper.text.StringHelper;

import app.core.common.util.UserAssetUtils;
import app.util.AppUtils2;

import org.greenrobot.eventbus.EventBus;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.event.AssetsChangedEvent;
import app.event.FlyAnimationEvent;
import app.event.GoldChangedEvent;
import app.event.NoAdChangedEvent;
import app.event.PanRewardClaimedEvent;
import app.analytics.GoldManager;

import java.util.ArrayList;

public class UserReturnDialog extends DialogFragment {
    @BindView(R.id.tv_diamond_count)
    public TextView tvDiamondCount;
    @BindView(R.id.tv_tips_count)
    public TextView tvTipsCount;
    @BindView(R.id.ll_double_award)
    public LinearLayout llDoubleAward;
    @BindView(R.id.ll_vips)
    public LinearLayout llVips;
    @BindView(R.id.iv_tip)
    public ImageView ivTip;
    @BindView(R.id.ll_diamond)
    public LinearLayout llDiamond;
    @BindView(R.id.iv_diamond)
    public ImageView ivDiamond;
    @BindView(R.id.ll_tips)
    public LinearLayout llTips;
    @BindView(R.id.iv_vip)
    public ImageView ivVip;
    @BindView(R.id.tv_receive_award)
    public TextView tvReceiveAward;
    @BindView(R.id.tv_return_days)
    public TextView tvReturnDays;
    @BindView(R.id.tv_vip_count)
    public TextView tvVipCount;
    /**
     * Reward values are read from the arguments in onAttach and stay 0 when there are no
     * arguments.
     */
    public int rewardDiamondCount = 0;
    public int rewardTipsCount = 0;
    public int returnDays = 0;
    public int vipDays = 0;
    /**
     * Set on the first tap of the receive button, so a second tap cannot credit the rewards twice.
     */
    private boolean rewardClaimed = false;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Bundle arguments = getArguments();
        // Without arguments the dialog dismisses itself and every count stays 0. If its view is
        // still created, onViewCreated takes the default branch and shows +0 for both diamonds and
        // tips.
        if (arguments == null) {
            dismissAllowingStateLoss();
            return;
        }
        // getInt returns 0 for a missing key, so each absent value counts as no reward.
        rewardDiamondCount = arguments.getInt("reward_diamond_count");
        rewardTipsCount = arguments.getInt("reward_tips_count");
        returnDays = arguments.getInt("return_days");
        vipDays = arguments.getInt("vip_days");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog is built, so the full-screen theme
        // applies to it.
        setStyle(STYLE_NO_TITLE, R.style.dialog_fullscreen);//去除标题
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_user_return, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views are bound here, before any of the uses below.
        ButterKnife.bind(this, view);
        // Together these calls keep the dialog open on back press and on outside taps, so it
        // closes only through the dismiss calls in this class.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setCancelable(false);
        }

        // returnDays picks the layout. A value of 7 shows only the VIP row, as "+", then vipDays,
        // then the days text. A value of 3 shows only diamonds. Any other value shows both
        // diamonds and tips. For example, returnDays 3 with 50 diamonds shows "+50".
        if (returnDays == 7) {
            llVips.setVisibility(View.VISIBLE);
            tvVipCount.setVisibility(View.VISIBLE);
            llTips.setVisibility(View.GONE);
            tvTipsCount.setVisibility(View.GONE);
            llDiamond.setVisibility(View.GONE);
            tvDiamondCount.setVisibility(View.GONE);

            tvVipCount.setText(StringHelper.newBuilderWithString("+").append(vipDays).append(getString(R.string.dialog_user_return_days)).toString());
        } else if (returnDays == 3) {
            llVips.setVisibility(View.GONE);
            tvVipCount.setVisibility(View.GONE);
            llTips.setVisibility(View.GONE);
            tvTipsCount.setVisibility(View.GONE);
            llDiamond.setVisibility(View.VISIBLE);
            tvDiamondCount.setVisibility(View.VISIBLE);

            StringHelper.setTextAppended(StringHelper.newBuilderWithString("+"), rewardDiamondCount, tvDiamondCount);
        } else {
            llVips.setVisibility(View.GONE);
            tvVipCount.setVisibility(View.GONE);
            llTips.setVisibility(View.VISIBLE);
            tvTipsCount.setVisibility(View.VISIBLE);
            llDiamond.setVisibility(View.VISIBLE);
            tvDiamondCount.setVisibility(View.VISIBLE);

            StringHelper.setTextAppended(StringHelper.newBuilderWithString("+"), rewardDiamondCount, tvDiamondCount);
            StringHelper.setTextAppended(StringHelper.newBuilderWithString("+"), rewardTipsCount, tvTipsCount);
        }
        // The hint string receives returnDays as a text argument.
        tvReturnDays.setText(getString(R.string.dialog_user_return_hint, String.valueOf(returnDays)));
        llDoubleAward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The double-award row only posts the animation with quality true; it credits
                // nothing and leaves the dialog open.
                postRewardAnimation(UserReturnDialog.this, true);
            }
        });
        //领取奖励
        tvReceiveAward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These listeners are plain rather than debounced, so this flag is what stops
                // repeated taps.
                if (rewardClaimed) {
                    return;
                }
                rewardClaimed = true;
                // A count of zero skips its store call, but the three change events below are
                // posted either way.
                if (rewardTipsCount != 0) {
                    //保存tips
                    AppUtils2.addTips(rewardTipsCount);
                }
                if (rewardDiamondCount != 0) {
                    //保存钻石
                    GoldManager.updateDiamondBalance(rewardDiamondCount);
                }
                EventBus.getDefault().post(new GoldChangedEvent());
                EventBus.getDefault().post(new PanRewardClaimedEvent());
                EventBus.getDefault().post(new AssetsChangedEvent());
                // NoAdChangedEvent is posted only when VIP days were actually added.
                if (vipDays != 0) {
                    //vip时间
                    UserAssetUtils.addVipDays(vipDays);
                    EventBus.getDefault().post(new NoAdChangedEvent());
                }
                // The animation is posted before dismissing, while the image views can still
                // report their window positions.
                postRewardAnimation(UserReturnDialog.this, false);
                if (isAdded()) {
                    dismissAllowingStateLoss();
                }
            }
        });
    }

    /**
     * 设置飞行动画
     *
     * @param quality 是否点击了双倍领取
     */
    public static void postRewardAnimation(UserReturnDialog dialog, boolean quality) {
        // Each list's capacity matches the number of icons the branch below adds: two when
        // returnDays is 5, otherwise one.
        ArrayList<int[]> startingPositions = new ArrayList<>(dialog.returnDays == 5 ? 2 : 1);
        ArrayList<Integer> resIds = new ArrayList<>(dialog.returnDays == 5 ? 2 : 1);
        // returnDays 5 sends the diamond and tip icons from the positions of their image views.
        // returnDays 3 sends only the diamond icon. Every other value sends the VIP icon from
        // ivVip. Each position and its resource id share the same index across the two lists.
        if (dialog.returnDays == 5) {
            int[] startingPosition1 = new int[2];
            int[] startingPosition2 = new int[2];
            // getLocationInWindow fills the two-element array with the view's x and y in the
            // window.
            dialog.ivDiamond.getLocationInWindow(startingPosition1);
            startingPositions.add(startingPosition1);
            resIds.add(R.mipmap.icon_diamond_small);

            dialog.ivTip.getLocationInWindow(startingPosition2);
            startingPositions.add(startingPosition2);
            resIds.add(R.mipmap.icon_tip_big);
        } else if (dialog.returnDays == 3) {
            int[] startingPosition1 = new int[2];
            dialog.ivDiamond.getLocationInWindow(startingPosition1);
            startingPositions.add(startingPosition1);
            resIds.add(R.mipmap.icon_diamond_small);
        } else {
            int[] startingPosition1 = new int[2];
            dialog.ivVip.getLocationInWindow(startingPosition1);
            startingPositions.add(startingPosition1);
            resIds.add(R.mipmap.welcome_back_7_days_diamond_icon);
        }

        // The flag is inverted: a claim (quality false) posts true, and the double-award tap
        // (quality true) posts false.
        if (!quality) {//点击了领取奖励
            EventBus.getDefault().post(new FlyAnimationEvent(startingPositions, resIds, true));
        } else {
            EventBus.getDefault().post(new FlyAnimationEvent(startingPositions, resIds, false));
        }
    }
}
