/*
 * Offers the online timer reward in a full-screen dialog that shows "+" and the stored amount,
 * with a pulsing claim button. The amount is read once when the dialog is built, so later changes
 * to the preference do not affect an open dialog. The direct claim button credits the reward,
 * posts change events and logs analytics. The other claim button and close only end the dialog.
 * The pulse started in the constructor is cancelled when the window detaches.
 */
package app.belnonor.dialog;

import android.animation.AnimatorSet;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.analytics.AnalyticsTracker;
import app.analytics.GoldManager;
import app.util.AppUtils2;
import app.event.ActiveFlag;
import app.event.GoldChangedEvent;
import app.event.PanRewardClaimedEvent;
import app.event.RewardEvent2;
import app.event.RewardRefreshEvent;
import app.helper.text.StringHelper;

import com.base.lib.utils.SpUtil;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

import org.greenrobot.eventbus.EventBus;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.BottomTabActivity;

public class OnlineRewardDialog extends Dialog implements View.OnClickListener {
    public Context context;
    public int rewardAmount;

    public AnimatorSet pulseAnimator;

    public OnlineRewardDialog(@NonNull Context context) {
        super(context, 2131952215);
        // This single snapshot is both shown and credited.
        this.rewardAmount = SpUtil.getInstance().getInt("online_timer_reward");
        this.context = context;
        View view = LayoutInflater.from(context).inflate(2131558653, null);
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        // MATCH_PARENT in both directions with top gravity lets the layout fill the whole window.
        layoutParams.gravity = Gravity.TOP;
        window.setAttributes(layoutParams);
        // Outside taps are ignored, but back still cancels the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        RelativeLayout cbClaim = view.findViewById(R.id.cb_claim);
        cbClaim.setOnClickListener(this);
        view.findViewById(R.id.cb_claim_direct).setOnClickListener(this);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        TextView tvClaim = view.findViewById(R.id.tv_claim);
        // A stored amount of 50 reads "+50".
        StringHelper.setTextAppended(StringHelper.newBuilderWithString("+"), rewardAmount, tvClaim);

        // Kept so onDetachedFromWindow can cancel it; 1.05 and 1500 go to
        // AppUtils2.startScaleAnimation unchanged.
        pulseAnimator = AppUtils2.startScaleAnimation(cbClaim, 1.05F, 1500);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close: {
                // cancel rather than dismiss, so any cancel listener also runs; the dialog closes
                // either way.
                cancel();
                break;
            }
            case R.id.cb_claim: {
                if (context instanceof BottomTabActivity) {
                    BottomTabActivity activity = (BottomTabActivity) context;
                }
                dismiss();
                break;
            }
            case R.id.cb_claim_direct:{
                // The balance changes before any event is posted, so every subscriber reacts after
                // the credit; the amount is the one read at construction.
                GoldManager.updateDiamondBalance(rewardAmount);
                EventBus.getDefault().post(new PanRewardClaimedEvent());
                EventBus.getDefault().post(new ActiveFlag( false));
                EventBus.getDefault().post(new RewardRefreshEvent());
                EventBus.getDefault().post(new GoldChangedEvent());
                EventBus.getDefault().post(new RewardEvent2());
                AnalyticsTracker.getInstance().logEvent("get_online_reward", new Bundle());
                dismiss();
                break;
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the pulse once the dialog's window is gone; the null check covers an animator that
        // was never stored.
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
        }
    }
}
