/*
 * Reward dialog with a plain receive button and, when an ad is ready, a double button. Receive
 * grants diamonds straight away through the listener's activity, while double only logs and posts
 * a RewardPageEvent. Both click paths need the listener to be a RewardActionCallback and the
 * activity's imageInfo.id to be a decimal integer, and close through the activity's
 * doubleRewardDialog field.
 */
package app.belnonor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.base.lib.utils.SpUtil;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

import org.greenrobot.eventbus.EventBus;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.BottomTabActivity;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.VectorPaintActivity.RewardActionCallback;

import app.analytics.AnalyticsTracker;
import app.analytics.GoldManager;
import app.event.PanOpenedEvent;
import app.event.PanRewardClaimedEvent;
import app.event.RewardPageEvent;
import app.helper.text.StringHelper;

public class DoubleRewardDialog extends Dialog implements View.OnClickListener {
    public final GiftActionListener listener;

    public DoubleRewardDialog(@NonNull Context context, GiftActionListener listener) {
        super(context, 2131952215);
        this.listener = listener;
        View view = LayoutInflater.from(context).inflate(2131558604, null);
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        View btnDouble = view.findViewById(R.id.btn_double);
        View btnReceive = view.findViewById(R.id.btn_receive);

        // Posted on every construction, before the dialog is shown, so building it without showing
        // it still sends the event.
        EventBus.getDefault().post(new PanOpenedEvent());
        // Ad readiness is checked only here; if it becomes true later, the double button stays
        // hidden for this dialog.
        if (!BottomTabActivity.isAdReady) {
            btnDouble.setVisibility(View.GONE);
            btnReceive.setBackgroundResource(2131231377);
        }

        btnDouble.setOnClickListener(this);
        btnReceive.setOnClickListener(this);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.btn_receive) {
            if (listener != null) {
                // The marker interface has no methods, so this cast is what reaches the activity
                // through this$0; any other listener type throws ClassCastException.
                RewardActionCallback callback = (RewardActionCallback) listener;
                AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                // Integer.parseInt throws NumberFormatException for a non-numeric id, before
                // anything is granted.
                int imageId = Integer.parseInt(callback.this$0.imageInfo.id);
                Bundle bundle = new Bundle();
                bundle.putInt("imageId", imageId);
                tracker.logEvent("image_bonus_receive", bundle);
                callback.this$0.doubleRewardDialog.dismiss();
                // Only while isRewardClaimed is false is the per-image key (the "tip_get_reward_2"
                // prefix plus the id) set and the gift icon stopped and hidden; the diamonds below
                // are granted either way.
                if (!callback.this$0.isRewardClaimed) {
                    SpUtil.getInstance()
                            .putBoolean(StringHelper.newBuilderWithString("tip_get_reward_2").append(callback.this$0.imageInfo.id).toString(), true);
                    callback.this$0.ivAdGift.clearAnimation();
                    callback.this$0.ivAdGift.setVisibility(View.GONE);
                }
                GoldManager.updateDiamondBalance(3);
                EventBus.getDefault().post(new PanRewardClaimedEvent());
                callback.this$0.playDiamondAnimation();
            }
        } else if (id == R.id.btn_double) {
            if (listener != null) {
                RewardActionCallback callback = (RewardActionCallback) listener;
                callback.this$0.doubleRewardDialog.dismiss();
                AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                int imageId = Integer.parseInt(callback.this$0.imageInfo.id);
                Bundle bundle = new Bundle();
                bundle.putInt("imageId", imageId);
                tracker.logEvent("image_bonus_double", bundle);
                // This path itself adds no diamonds; it only dismisses, logs and posts the event.
                EventBus.getDefault().post(new RewardPageEvent("coloring_gift_double", 6, 1, 0, "rewarded_coloring_gift"));
            }
        }
    }

    /**
     * Empty marker type; onClick casts implementations to RewardActionCallback.
     */
    public interface GiftActionListener {
    }
}
