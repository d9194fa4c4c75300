/*
 * Handles the lucky wheel's callbacks for BelnoNorDialog2 by reading and writing that dialog's
 * public fields. A start tap passes these checks in order: no spin schedule, a spin in progress,
 * the daily count used up, a countdown still running. It then spins at once for the first spin of
 * the day, or posts a rewarded-ad request otherwise. When the wheel stops, it releases the spin
 * sound and shows a RewardGainDialog. Closing that dialog clears the spinning flag and plays a
 * two-second prize-icon animation on the wheel dialog's pointer icon.
 */
package app.belnonor.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.base.lib.utils.AppLog;
import com.base.lib.utils.SpUtil;
import com.base.lib.utils.TimeUtils;
import com.base.lib.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;

import app.data.model.BelnoNorBean;
import app.event.RewardPageEvent;
import app.helper.text.StringHelper;
import app.belnonor.wheel.WheelCallback;

public class LuckyWheelListener implements WheelCallback {
    public final BelnoNorDialog2 wheelDialog;

    public LuckyWheelListener(BelnoNorDialog2 wheelDialog) {
        this.wheelDialog = wheelDialog;
    }

    @Override
    public void onStartClicked(ImageView start) {
        // A null waitMinutes means there is no spin schedule, so the wheel dialog is closed
        // instead of spun.
        if (wheelDialog.waitMinutes == null) {
            wheelDialog.dismiss();
            return;
        }
        if (wheelDialog.spinning) {
            return;
        }
        // get spin count
        wheelDialog.spinCount = SpUtil.getInstance().getInt(StringHelper.newBuilderWithString("luck_pan_count").append(TimeUtils.getNowString(new SimpleDateFormat("yyyyMMdd"))).toString(), 0);
        wheelDialog.dailySpins = wheelDialog.spinCount + 1;

        // no spins left today
        if (wheelDialog.spinCount > wheelDialog.waitMinutes.size()) {
            ToastUtils.showShort(wheelDialog.context.getResources().getString(2131886669));
            return;
        }
        // CountdownObserver resets this to 0 when its countdown runs out; until then, any positive
        // value blocks the spin.
        if (wheelDialog.nextSpinTime > 0) {
            // still waiting for the next spin
            ToastUtils.showShort(wheelDialog.context.getResources().getString(2131886707));
            return;
        }
        // The first spin of the day starts from here; a later spin asks for the wheel's rewarded
        // ad, whose reward ("BelnoNorDialog") spins the wheel.
        if (wheelDialog.dailySpins == 1) {
            wheelDialog.spin();
        } else {
            EventBus.getDefault().post(new RewardPageEvent("BelnoNorDialog", 0, 0, 0, "BelnoNorDialog"));
        }
    }

    @Override
    public void onRotating(ValueAnimator animator) {

    }

    @Override
    public void onRotateEnd(int rewardId, BelnoNorBean prize) {
        if (wheelDialog.spinSound != null) {
            wheelDialog.spinSound.release();
        }
        AppLog.d("wheelSurfView", rewardId + "");
        RewardGainDialog dialog = new RewardGainDialog(wheelDialog.context, prize);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                wheelDialog.spinning = false;
                // Read when the prize dialog closes, so it holds whatever icon that dialog set
                // while it was shown.
                int iconId = dialog.iconResId;
                BelnoNorDialog2 wheelDialog = LuckyWheelListener.this.wheelDialog;
                DisplayMetrics dm = wheelDialog.context.getResources().getDisplayMetrics();
                int widthPixels = dm.widthPixels;
                int heightPixels = dm.heightPixels;
                // Example: on a 1080 x 1920 screen this gives 440 and 880, so the icon ends 440 px
                // right of and 880 px above its start.
                int translationX = widthPixels / 2 - 100;
                int translationY = heightPixels / 2 - 80;
                wheelDialog.pointerIcon.setImageResource(iconId);
                // WheelAnimatorListener makes it visible at the animation start and sets it to
                // GONE at the end.
                wheelDialog.pointerIcon.setVisibility(View.INVISIBLE);
                ObjectAnimator xtranslationAnimator = ObjectAnimator.ofFloat(wheelDialog.pointerIcon, "translationX", 0f, 1f, 0f, translationX);
                ObjectAnimator ytranslationAnimator = ObjectAnimator.ofFloat(wheelDialog.pointerIcon, "translationY", 0f, -1f, 0f, -translationY);
                ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(wheelDialog.pointerIcon, "scaleX", 0.8f, 1f, 1f, 0.5f);
                ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(wheelDialog.pointerIcon, "scaleY", 0.8f, 1f, 1f, 0.5f);
                AnimatorSet animatorSet = new AnimatorSet();
                StringHelper.playAnimatorsTogether(animatorSet, xtranslationAnimator, ytranslationAnimator, scaleXAnimator, scaleYAnimator);
                animatorSet.setDuration(2000);
                //添加动画开始 结束监听器
                animatorSet.addListener(new WheelAnimatorListener(wheelDialog));
                animatorSet.start();
            }
        });
        Context context = wheelDialog.context;
        // Android will not show a dialog for a finishing or destroyed Activity, so the prize
        // dialog is skipped then; its dismiss listener does not run, and spinning is not cleared
        // on this path.
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            Activity owner = (Activity) context;
            if (owner.isFinishing() || owner.isDestroyed()) {
                return;
            }
        }
        dialog.show();

    }
}
