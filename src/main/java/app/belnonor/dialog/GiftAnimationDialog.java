/*
 * Full-screen dialog that plays a reward animation and then offers to open a picture for painting.
 * The constructor shows the current gold, immediately calls GoldManager.updateDiamondBalance(20)
 * and keeps its result, then runs a 2-second animation whose BonusAnimationListener hides the gift
 * image and writes that kept value into countText at the end. Confirming loads the image zip and
 * starts VectorPaintActivity through the listener's activity.
 */
package app.belnonor.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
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
import androidx.annotation.Nullable;

import com.base.lib.api.bean.ImageInfo;
import com.base.lib.utils.SpanUtils;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

import app.analytics.GoldManager;
import app.helper.text.StringHelper;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.BottomTabActivity;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.BottomTabActivity.GiftClickCallback;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.VectorPaintActivity;

/**
 * 领取钻石时展示一个动画
 */
public class GiftAnimationDialog extends Dialog implements View.OnClickListener {
    public GiftClickListener listener;
    public Context context;
    public ImageView giftImage;
    /**
     * Public because BonusAnimationListener writes rewardCount into it when the animation
     * finishes.
     */
    public TextView countText;
    /**
     * Result of the balance update made in the constructor; read by BonusAnimationListener at
     * animation end.
     */
    public int rewardCount;
    public AnimatorSet animatorSet;

    public GiftAnimationDialog(@NonNull Context context, GiftClickListener listener) {
        super(context, 2131952215);
        this.listener = listener;
        this.context = context;

        View view = LayoutInflater.from(context).inflate(2131558620, null);
        setContentView(view);

        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.TOP;
        window.setAttributes(attributes);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        String string = this.context.getResources().getString(2131886385);
        String string1 = this.context.getResources().getString(2131886386);

        TextView tv = view.findViewById(R.id.tv_info);
        giftImage = view.findViewById(R.id.iv_gift);
        countText = view.findViewById(R.id.tv_continue_days);


        // The image resource is placed between the two strings, and SpanUtils sets the combined
        // text on tv.
        SpanUtils.with(tv).append(string).appendImage(2131689560, 2).append(string1).create();

        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);


        // The text first shows getGold(); BonusAnimationListener replaces it with
        // rewardCount when the animation ends.
        countText.setText(GoldManager.getGold() + "");
        // The balance change happens on construction, so closing the dialog afterwards does not
        // undo it.
        rewardCount = GoldManager.updateDiamondBalance(20);

        // With four evenly spaced keyframes over 2000 ms, the first two thirds only nudge the
        // image by a pixel and grow it from 0.8 to 1; the final third moves it 450 px right and
        // 950 px up while shrinking it to half size.
        ObjectAnimator a1 = ObjectAnimator.ofFloat(giftImage, "translationX", 0, 1, 0, 450);
        ObjectAnimator a2 = ObjectAnimator.ofFloat(giftImage, "translationY", 0, -1, 0, -950);
        ObjectAnimator a3 = ObjectAnimator.ofFloat(giftImage, "scaleX", 0.8f, 1, 1, 0.5f);
        ObjectAnimator a4 = ObjectAnimator.ofFloat(giftImage, "scaleY", 0.8f, 1, 1, 0.5f);

        animatorSet = new AnimatorSet();
        StringHelper.playAnimatorsTogether(animatorSet, a1, a2, a3, a4);

        animatorSet.setDuration(2000);
        animatorSet.addListener(new BonusAnimationListener(this, giftImage));
        animatorSet.start();


    }

    @Override
    public void setOnDismissListener(@Nullable OnDismissListener listener) {
        super.setOnDismissListener(listener);
        // This ends the animation whenever a dismiss listener is set, not when the dialog closes;
        // AnimatorSet.cancel also calls onAnimationEnd, so the image is hidden and rewardCount
        // shown early.
        if (animatorSet != null && giftImage != null) {
            animatorSet.cancel();
            giftImage.clearAnimation();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.btn_confirm) {
            // Dismissed before the painting screen opens; the listener must be a
            // GiftClickCallback, whose captured activity, image, context and source drive
            // loadImageZip and then VectorPaintActivity.start.
            dismiss();
            if (listener != null) {
                GiftClickCallback callback = (GiftClickCallback) listener;
                BottomTabActivity activity = callback.this$0;
                ImageInfo info = callback.val$imageInfo;
                String tag = BottomTabActivity.TAG;
                activity.loadImageZip(info);
                VectorPaintActivity.start(callback.val$context, callback.val$imageInfo, callback.val$source);
            }
        }
    }

    /**
     * Empty marker type; onClick casts implementations to GiftClickCallback.
     */
    public interface GiftClickListener {
    }
}
