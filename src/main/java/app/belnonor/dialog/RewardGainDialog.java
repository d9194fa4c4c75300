/*
 * Shows a reward the user has earned and grants it when the claim view is tapped. The constructor
 * picks the gift icon and the amount text from reward.iconRes. The grant in onClick is chosen
 * separately, by reward.type: diamonds for types 1 and 2, extra ad-free time for types 3 and 4.
 * After any claim tap, PanRewardClaimedEvent and RewardEvent2 are posted, even for types that
 * grant nothing here.
 */
package app.belnonor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.analytics.GoldManager;
import app.data.model.BelnoNorBean;
import app.event.PanRewardClaimedEvent;
import app.event.RewardEvent2;
import app.helper.text.StringHelper;
import app.util.AppUtils2;

import com.base.lib.utils.SpUtil;
import com.base.lib.utils.TimeUtils;

import org.greenrobot.eventbus.EventBus;

public class RewardGainDialog extends Dialog implements View.OnClickListener {

    public BelnoNorBean reward;
    /**
     * Holds the icon resource that is shown; it stays 0 when iconRes matches no case.
     */
    public int iconResId;

    public RewardGainDialog(@NonNull Context context, BelnoNorBean BelnoNorBean) {
        super(context, 2131951920);
        reward = BelnoNorBean;
        View inflate = LayoutInflater.from(context).inflate(2131558636, null);
        setContentView(inflate);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);

        setCanceledOnTouchOutside(false);
        // The back key dismisses the dialog without granting anything, since only the claim view
        // reaches the grant code; outside touches are ignored.
        setCancelable(true);

        inflate.findViewById(2131362730).setOnClickListener(this);
        ImageView ivGift = inflate.findViewById(2131362282);
        TextView tvReward = inflate.findViewById(2131362927);

        // 类型11~13保留默认图标
        int resId = 2131689699;
        // iconRes values 1 to 6 choose an icon and show rewardCount; 3 and 4 share one icon, as do
        // 5 and 6. Any unlisted value sets resId to -1, so the image keeps its layout default and
        // the text is left unset.
        switch (reward.iconRes) {
            case 1: {
                resId = 2131689696;
                StringHelper.setTextWithIntString(new StringBuilder(), reward.rewardCount, "", tvReward);
                break;
            }
            case 2: {
                resId = 2131689697;
                StringHelper.setTextWithIntString(new StringBuilder(), reward.rewardCount, "", tvReward);
                break;
            }
            case 3:
            case 4: {
                resId = 2131689698;
                StringHelper.setTextWithIntString(new StringBuilder(), reward.rewardCount, "", tvReward);
                break;
            }
            case 5:
            case 6: {
                resId = 2131689700;
                StringHelper.setTextWithIntString(new StringBuilder(), reward.rewardCount, "", tvReward);
                break;
            }
            case 11: {
                tvReward.setText("1");
                break;
            }
            case 12: {
                tvReward.setText("3");
                break;
            }
            case 13: {
                tvReward.setText("7");
                break;
            }
            default: {
                resId = -1;
                break;
            }
        }
        if (resId != -1) {
            iconResId = resId;
            ivGift.setImageResource(resId);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == 2131362730) {
            dismiss();
            switch (reward.type) {
                case 1: {
                    // Types 1 and 2 both add rewardCount to the diamond balance, then call
                    // attachDefaultHandler on the default EventBus.
                    GoldManager.updateDiamondBalance(reward.rewardCount);
                    StringHelper.attachDefaultHandler(EventBus.getDefault());
                    break;
                }
                case 2: {
                    GoldManager.updateDiamondBalance(reward.rewardCount);
                    StringHelper.attachDefaultHandler(EventBus.getDefault());
                    break;
                }
                case 3:
                case 4: {
                    SpUtil sp = SpUtil.getInstance();
                    // The stored end time defaults to 0 when absent, which is always in the past,
                    // so the period restarts from now.
                    long timestamp = sp.getLong("no_ad_end_timestamp", 0L);
                    long now = TimeUtils.getNowMills();
                    if (timestamp <= now) {
                        // 过期或初次设定免广告
                        timestamp = now;
                    }
                    // One day is 86,400,000 ms. If the stored end has already passed, the new end
                    // is now plus 3 or 7 days. If it is still 2 days ahead, a type 3 claim pushes
                    // it to 5 days from now, so unexpired time is extended rather than replaced.
                    long day = 24 * 60 * 60 * 1000;
                    if (reward.type == 3) {
                        timestamp += 3 * day;
                    } else if (reward.type == 4) {
                        timestamp += 7 * day;
                    }
                    SpUtil.getInstance().putLong("no_ad_end_timestamp", timestamp);
                    break;
                }
            }

            // Both events are posted on every claim tap, whatever the type.
            EventBus.getDefault().post(new PanRewardClaimedEvent());
            EventBus.getDefault().post(new RewardEvent2());
        }
    }
}
