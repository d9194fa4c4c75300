/*
 * Offers ways to get a hint for the image given by imageId. The constructor shows either the
 * watch-ad row or the spent-tip row, depending on show. onClick routes each button. Spending a tip
 * logs an analytics event and posts a NameHolder. The spent-diamond button sets the painting
 * activity's ad reward type and posts a rewarded-ad request. Get-diamond opens the store. The
 * watch-ad row trades 15 diamonds for one tip, or opens the store when the balance is too low.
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

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.VectorPaintActivity;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.store.StoreActivity;

import app.analytics.AnalyticsTracker;
import app.analytics.GoldManager;
import app.event.GoldChangedEvent;
import app.event.NameHolder;
import app.event.RewardPageEvent;
import app.util.AppUtils2;
import org.greenrobot.eventbus.EventBus;

public class TipDialog extends Dialog implements View.OnClickListener {

    public TipListener listener;
    /**
     * Only decides which of the two rows is visible; both rows get the click handler either way.
     */
    public final boolean showWatchAd;
    public String imageId;
    public Context context;

    public TipDialog(@NonNull Context context, String imageId, boolean show, TipListener listener) {
        super(context, 2131952215);
        this.listener = listener;
        this.showWatchAd = show;
        this.imageId = imageId;
        this.context = context;
        View view = LayoutInflater.from(context).inflate(2131558623, null);
        setContentView(view);

        //获取属性
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        int padding = (int) context.getResources().getDimension(2131165673);
        // Example: a 1080 px wide screen with a 40 px padding dimension gives a 1000 px wide
        // window.
        lp.width = AppUtils2.getScreenWidth(context) - padding * 2;
        lp.gravity = Gravity.CENTER;
        //属性应用到窗口
        dialogWindow.setAttributes(lp);

        setCanceledOnTouchOutside(true);   //点击屏幕和物理返回键，关闭页面
        setCancelable(true);

        View watchAdView = view.findViewById(R.id.tv_watch_ad);
        View tvSpentTip = view.findViewById(R.id.tv_spent_tip);

        if (show) {
            watchAdView.setVisibility(View.VISIBLE);
            tvSpentTip.setVisibility(View.GONE);
        } else {
            watchAdView.setVisibility(View.GONE);
            tvSpentTip.setVisibility(View.VISIBLE);
        }
        watchAdView.setOnClickListener(this);
        tvSpentTip.setOnClickListener(this);
        view.findViewById(R.id.tv_spent_diamond).setOnClickListener(this);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        view.findViewById(R.id.tv_get_diamond).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_spent_tip: {
                dismiss();
                AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                // Precondition: imageId must be a decimal integer string, or parseInt throws; the
                // dialog has already been dismissed at this point.
                int parsedImageId = Integer.parseInt(imageId);
                Bundle bundle = new Bundle();
                bundle.putInt("imageId", parsedImageId);
                bundle.putInt("hint", 5);
                tracker.logEvent("image_hint_pay_click", bundle);
                EventBus.getDefault().post(new NameHolder("tip0", imageId, "get_tips"));
                break;
            }
            case R.id.tv_spent_diamond:
                dismiss();
                if (listener != null) {
                    // Precondition: a non-null listener must be a
                    // VectorPaintActivity.TipDialogListener, or this cast throws
                    // ClassCastException.
                    VectorPaintActivity.TipDialogListener tipListener = (VectorPaintActivity.TipDialogListener) listener;
                    // Set before the event is built, because the event constructor reads the value
                    // back from the activity.
                    tipListener.activity.adRewardType = 1;
                    EventBus.getDefault().post(new RewardPageEvent("adTagTips", tipListener.activity.adRewardType, "rewarded_get_bulb_tips"));
                }
                break;
            case R.id.tv_get_diamond:
                dismiss();
                StoreActivity.launch(context, "morePlans", -1, 4);
                break;
            case R.id.tv_watch_ad:
                // Example: a balance of 20 drops to 5, adds one tip and closes the dialog; a
                // balance of 14 opens the store and leaves the dialog open.
                if (GoldManager.getGold() >= 15) {
                    GoldManager.updateDiamondBalance(-15);
                    AppUtils2.addTips(1);
                    // Posted only after both the balance and the tip count have changed.
                    EventBus.getDefault().post(new GoldChangedEvent());
                    dismiss();
                } else { // 跳转到商店页购买
                    StoreActivity.launch(getContext(), "diamond_convert_tip", -1, 0);
                }
                break;
        }
    }

    /**
     * Has no methods; the spent-diamond branch of onClick relies on the concrete listener type
     * instead.
     */
    public interface TipListener {
    }
}
