/*
 * Shows a reward confirmation whose background, image, message and OK button background depend on
 * tier. Tiers 1 and 2 each pick their own set, and any other value uses the default set. The
 * message joins the "obtain" text, a space, the tier's key name, a space and the "included in"
 * text, and a red span covers the key part. Close and OK both dismiss.
 */
package app.belnonor.dialog;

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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

import app.helper.text.StringHelper;

public class RewardDialog extends Dialog implements android.view.View.OnClickListener {

    /**
     * Only 1 and 2 are told apart; 0, negative and larger values all take the default branch.
     */
    public int tier;
    public Context context;
    public SpannableStringBuilder message;

    public RewardDialog(@NonNull Context context, int tier) {
        super(context, 2131952215);
        this.tier = tier;
        this.context = context;
        View inflate = LayoutInflater.from(context).inflate(2131558629, null);
        setContentView(inflate);

        //获取属性
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Only the width is changed, so the height keeps the window's current value.
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        //属性应用到窗口
        dialogWindow.setAttributes(lp);

        setCanceledOnTouchOutside(true);   //点击屏幕和物理返回键，关闭页面
        setCancelable(true);

        View ivReward = inflate.findViewById(R.id.iv_reward);
        ImageView obtainPic = inflate.findViewById(R.id.obtain_pic);
        TextView tv_reward = inflate.findViewById(2131362926);
        TextView tv_reward_ok = inflate.findViewById(R.id.tv_reward_ok);
        inflate.findViewById(R.id.iv_close).setOnClickListener(this);
        inflate.findViewById(R.id.tv_reward_ok).setOnClickListener(this);

        String obtain_diamond = context.getResources().getString(2131886692);
        String obtain_key = context.getResources().getString(2131886746);
        String obtain_silver_key = context.getResources().getString(2131886747);
        String obtain_golden_key = context.getResources().getString(2131886732);
        String included_in = context.getResources().getString(2131886691);

        switch (tier) {
            case 1: {
                ivReward.setBackgroundResource(2131231115);
                obtainPic.setImageResource(2131689648);
                message = new SpannableStringBuilder(StringHelper.concatFiveStrings(obtain_diamond, " ", obtain_golden_key, " ", included_in));
                ForegroundColorSpan redForegroundColorSpan = new ForegroundColorSpan(Color.RED);
                // The span starts where obtain_diamond ends and spans the key's length plus 2.
                // With the parts joined in order, that covers the key with one space on each side.
                // Example: a 3-character obtain text and an 8-character key color characters 3 to
                // 12.
                message.setSpan(redForegroundColorSpan, obtain_diamond.length(), obtain_diamond.length() + obtain_golden_key.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_reward.setText(message);
                tv_reward_ok.setBackgroundResource(2131231129);
                break;
            }
            case 2: {
                ivReward.setBackgroundResource(2131231116);
                obtainPic.setImageResource(2131689649);
                message = new SpannableStringBuilder(StringHelper.concatFiveStrings(obtain_diamond, " ", obtain_key, " ", included_in));
                ForegroundColorSpan redForegroundColorSpan = new ForegroundColorSpan(Color.RED);
                message.setSpan(redForegroundColorSpan, obtain_diamond.length(), obtain_diamond.length() + obtain_key.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_reward.setText(message);
                tv_reward_ok.setBackgroundResource(2131231132);
                break;
            }
            // Any tier other than 1 or 2 lands here and uses the silver-key text and its artwork.
            default: {
                ivReward.setBackgroundResource(2131231117);
                obtainPic.setImageResource(2131689650);
                message = new SpannableStringBuilder(StringHelper.concatFiveStrings(obtain_diamond, " ", obtain_silver_key, " ", included_in));
                ForegroundColorSpan redForegroundColorSpan = new ForegroundColorSpan(Color.RED);
                message.setSpan(redForegroundColorSpan, obtain_diamond.length(), obtain_diamond.length() + obtain_silver_key.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_reward.setText(message);
                tv_reward_ok.setBackgroundResource(2131231135);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close || id == R.id.tv_reward_ok) {
            dismiss();
        }
    }
}
