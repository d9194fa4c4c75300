/*
 * Offers ways to remove the watermark from a finished painting: a subscription link, an option
 * that spends 10 from the GoldManager balance, and a rewarded option posted through EventBus.
 * Every button dismisses the dialog before it acts. The spend and rewarded options require the
 * listener to be a FinishActivityListener, and the spend option changes its
 * FinishColorPaintActivity's fields directly. The dialog spans the full screen width.
 */
package app.belnonor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.analytics.GoldManager;
import app.util.AppUtils2;
import app.event.RewardPageEvent;
import app.finish.listeners.FinishActivityListener;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

import org.greenrobot.eventbus.EventBus;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.paint.FinishColorPaintActivity;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.store.StoreActivity;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.store.SubscribeActivity;

import java.util.Objects;

public class RemoveAdsDialog extends Dialog implements View.OnClickListener {
    /**
     * Clickable text that opens SubscribeActivity.
     */
    public TextView priceText;
    public RemoveAdsCallback listener;
    public Context context;

    public RemoveAdsDialog(@NonNull Context context, RemoveAdsCallback listener) {
        super(context, 2131952215);
        this.listener = listener;
        this.context = context;
        View view = LayoutInflater.from(context).inflate(2131558526, null);

        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = AppUtils2.getScreenWidth(context);
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        view.findViewById(R.id.cb_watch_ad).setOnClickListener(this);
        view.findViewById(R.id.cb_gem).setOnClickListener(this);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        priceText = view.findViewById(R.id.tvSubsOff);
        priceText.setOnClickListener(this);
        // The price is passed as a format argument to the string resource.
        priceText.setText(context.getString(2131886742, "$4.99"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSubsOff:{
                dismiss();
                // "removeWater" and 1 are passed to SubscribeActivity.launch after the dialog is
                // already dismissed.
                SubscribeActivity.launch(context, "removeWater", 1);
                break;
            }
            case R.id.cb_watch_ad: {
                dismiss();
                if (listener != null) {
                    // A non-null listener must be a FinishActivityListener, or the cast throws; a
                    // null listener means the button only dismisses.
                    FinishActivityListener finishListener = (FinishActivityListener) listener;
                    Objects.requireNonNull(finishListener);
                    // Spend 10 diamonds to remove the watermark, otherwise open the store
                    if (GoldManager.getGold() >= 10) {
                        // Threshold is inclusive: 12 leaves 2, exactly 10 leaves 0, and 9 keeps
                        // the balance and opens the store instead.
                        GoldManager.updateDiamondBalance(-10);
                        FinishColorPaintActivity activity = finishListener.activity;
                        // Sets skipWatermark, hides the close icon and the watermark layout,
                        // clears videoSaved and resets the save progress to 0. The break then
                        // leaves the switch and skips the store launch.
                        activity.skipWatermark = true;
                        activity.ivClose.setVisibility(View.GONE);
                        finishListener.activity.rlWater.setVisibility(View.GONE);
                        FinishColorPaintActivity finishActivity = finishListener.activity;
                        finishActivity.videoSaved = false;
                        finishActivity.progressSaveVideo.setProgress(0);
                        break;
                    }
                    // Reached only when the balance is below 10.
                    StoreActivity.launch(finishListener.activity, "removeWater", -1, 1);
                }
                break;
            }
            case R.id.cb_gem: {
                dismiss();
                if (listener != null) {
                    Objects.requireNonNull((FinishActivityListener) listener);
                    // This dialog does not touch the balance here; it only posts the request
                    // tagged "tagRemoveWater".
                    EventBus.getDefault().post(new RewardPageEvent("tagRemoveWater", 0, "rewarded_remove_ads"));
                }
                break;
            }
            case R.id.iv_close: {
                dismiss();
                break;
            }
        }
    }

    /**
     * Declares no methods; onClick casts it to FinishActivityListener.
     */
    public interface RemoveAdsCallback {
    }

}
