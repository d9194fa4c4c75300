/*
 * Full-screen dialog for a daily diamond reward. Its constructor colors the "50" in the message
 * red, wires the close buttons, and starts a two-second animation that moves and shrinks the
 * diamond icon. The animator listener shows and hides the icon, and an AnimatorDismissListener is
 * attached for dismissal. The static claimDailyReward records today's claim under a date-keyed
 * preference, adds 50 diamonds and attaches a default EventBus handler; the rewardClaimed flag
 * stops a second grant through the same dialog.
 */
package app.belnonor.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.base.lib.utils.SpUtil;
import com.base.lib.utils.TimeUtils;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

import java.text.SimpleDateFormat;

import app.analytics.GoldManager;
import app.helper.text.StringHelper;
import org.greenrobot.eventbus.EventBus;

public class DailyRewardDialog2 extends Dialog implements View.OnClickListener {
    public Context context;

    public AnimatorSet animatorSet;
    /**
     * Set by claimDailyReward, so later calls on the same dialog return without granting again.
     */
    public boolean rewardClaimed;

    public DailyRewardDialog2(@NonNull Context context) {
        super(context, 2131952215);
        this.context = context;
        View inflate = LayoutInflater.from(context).inflate(2131558627, null);
        setContentView(inflate);
        //获取属性
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        //属性应用到窗口
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(true);   //点击屏幕和物理返回键，关闭页面
        setCancelable(true);
        View vipGetDiamondView = inflate.findViewById(R.id.vip_get_diamond);
        vipGetDiamondView.setOnClickListener(this);
        // onClick takes no action for this id, so a tap on the background does not dismiss the
        // dialog.
        inflate.findViewById(R.id.vip_bg).setOnClickListener(this);
        View iconView = inflate.findViewById(R.id.iv_vip_diamond);
        inflate.findViewById(R.id.iv_close).setOnClickListener(this);
        TextView textView = (TextView) inflate.findViewById(2131362926);
        String string = context.getResources().getString(2131886767);
        // 这里我们只需要更新数字部分的颜色
        int startIndex = string.indexOf("50");
        int endIndex = startIndex + 2; // "50" 的长度是2
        SpannableStringBuilder spannable = new SpannableStringBuilder(string);
        ForegroundColorSpan redForegroundColorSpan = new ForegroundColorSpan(Color.RED);
        spannable.setSpan(redForegroundColorSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
        setOnDismissListener(new AnimatorDismissListener(this, iconView));
        int dimenPixels = context.getResources().getDimensionPixelSize(2131166350);
        // Example: a 600 px dimension gives translationX 200, and a 2000 px tall screen gives
        // translationY 900, which is negated below, so the icon ends 200 px right of and 900 px
        // above its start.
        int translationX = dimenPixels / 2 - 100;
        int translationY = context.getResources().getDisplayMetrics().heightPixels / 2 - 100;
        // Stays hidden until the animator listener reacts to the animation start.
        iconView.setVisibility(View.INVISIBLE);
        // Four evenly spaced keyframes: the first two thirds only wobble by a pixel around zero,
        // and the last third carries the icon to its target while the scale drops from 1 to 0.5.
        ObjectAnimator xtranslationAnimator = ObjectAnimator.ofFloat(iconView, "translationX", 0f, 1f, 0f, translationX);
        ObjectAnimator ytranslationAnimator = ObjectAnimator.ofFloat(iconView, "translationY", 0f, -1f, 0f, -translationY);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(iconView, "scaleX", 0.8f, 1f, 1f, 0.5f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(iconView, "scaleY", 0.8f, 1f, 1f, 0.5f);
        animatorSet = new AnimatorSet();
        StringHelper.playAnimatorsTogether(animatorSet, xtranslationAnimator, ytranslationAnimator, scaleXAnimator, scaleYAnimator);
        animatorSet.setDuration(2000);
        //添加动画开始 结束监听器
        animatorSet.addListener(new VisibilityAnimatorListener(this, iconView));
        animatorSet.start();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close || id == R.id.vip_get_diamond) {
            dismiss();
        }
    }

    /**
     * The key is "vip_daily_reward" followed by today's year, month and day digits, so each
     * calendar day writes a new key. The flag only guards this one instance; the preference is
     * what is stored beyond it.
     */
    public static void claimDailyReward(DailyRewardDialog2 dialog) {
        if (dialog.rewardClaimed) {
            return;
        }
        dialog.rewardClaimed = true;
        // SimpleDateFormat uses the device's default time zone, so the day changes at local
        // midnight.
        String format = new SimpleDateFormat("yyyyMMdd").format(TimeUtils.getNowDate());
        SpUtil.getInstance().putBoolean("vip_daily_reward" + format, true);
        GoldManager.updateDiamondBalance(50);
        StringHelper.attachDefaultHandler(EventBus.getDefault());
    }
}
