/*
 * Full-screen rating prompt that ignores outside taps and the back key, so it closes only through
 * its close or submit button. Its rating bar is wired to a RatingChangeListener, and submit
 * accepts the rating field only when it is at least 1. It then dismisses and passes the whole-star
 * value to the optional RatingListener.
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

import com.base.lib.utils.ToastUtils;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.ratingbar.AndRatingBar;

import app.util.AppUtils2;

public class RatingDialog extends Dialog implements View.OnClickListener {

    /**
     * -1 marks that no rating has been given; any value below 1 makes submit show a toast and keep
     * the dialog open.
     */
    public float rating = -1;
    public RatingListener listener;

    public interface RatingListener {

        /**
         * Receives the rating truncated to an int, so 3.5 arrives as 3.
         */
        void onRated(int rating);
    }

    public RatingDialog(@NonNull Context context) {
        super(context, 2131952215);
        View inflate = LayoutInflater.from(context).inflate(2131558610, null);
        setContentView(inflate);
        setCanceledOnTouchOutside(false);   //点击屏幕和物理返回键，不关闭页面
        setCancelable(false);
        ImageView closeView = inflate.findViewById(R.id.iv_close);
        TextView tvSubmit = inflate.findViewById(R.id.tv_submit);
        AndRatingBar ratingBar = inflate.findViewById(R.id.rating_bar);
        ratingBar.setOnRatingChangeListener(new RatingChangeListener(this));
        closeView.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        //获取属性
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Sized to the pixel dimensions AppUtils2 reports for the screen, not to MATCH_PARENT.
        lp.width = AppUtils2.getScreenWidth(context);
        lp.height = AppUtils2.getScreenHeight(context);
        lp.gravity = Gravity.CENTER;
        //属性应用到窗口
        dialogWindow.setAttributes(lp);
    }

    /**
     * 评分
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.tv_submit) {
            if (rating < 1) {
                ToastUtils.showShort(2131886591);
            } else {
                dismiss();
                if (listener != null) {
                    listener.onRated((int) rating);
                }
            }
        }
    }
}
