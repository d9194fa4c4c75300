/*
 * Dialog that lets the user unlock an image by watching an ad, paying diamonds or making a small
 * purchase. Every button dismisses the dialog first. The three unlock buttons then work through
 * the DownloadRequest that the listener really is, reaching its activity, image info and tag. With
 * a null listener, each button only dismisses.
 */
package app.belnonor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import app.billing.paint.DownloadRequest;
import app.ads.manager.AdConfig2;
import app.ads.config.AdScene;
import app.analytics.AnalyticsTracker;

import com.base.lib.api.bean.ProductsBean;
import com.base.lib.utils.ToastUtils;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.BottomTabActivity;

/**
 * Offers three ways to unlock an image; the listener must be a DownloadRequest, or the cast
 * fails.
 */
public class ImageUnlockDialog extends Dialog implements View.OnClickListener {
    public UnlockListener listener;

    public ImageUnlockDialog(@NonNull Context context, UnlockListener listener) {
        super(context, 2131952215);
        this.listener = listener;
        View view = LayoutInflater.from(context).inflate(2131558626, null);
        setContentView(view);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        view.findViewById(R.id.btn_pay).setOnClickListener(this);
        view.findViewById(R.id.btn_video).setOnClickListener(this);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        view.findViewById(R.id.btn_free).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_video:
                dismiss();
                if (listener != null) {
                    DownloadRequest callback = (DownloadRequest) listener;
                    AdScene.setScene("paint");
                    // The scene is set to paint before the check. The rewarded paint starts only
                    // when no ad is on screen and the activity reports an ad ready.
                    if (!AdConfig2.adShowing && callback.activity.isAnyAdReady()) {
                        callback.activity.startPaintWithReward(callback.imageInfo, callback.tag);
                        // Leaves the switch, so the toast below is shown only when no ad could be
                        // used.
                        break;
                    }
                    ToastUtils.showShort(2131886666);
                }
                break;
            case R.id.btn_pay:
                dismiss();
                if (listener != null) {
                    DownloadRequest callback = (DownloadRequest) listener;
                    callback.activity.paintWithDiamonds(callback.context, callback.imageInfo, callback.tag);
                }
                break;
            case R.id.btn_free:
                dismiss();
                if (listener != null) {
                    DownloadRequest callback = (DownloadRequest) listener;
                    AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                    // The image id must parse as an int; a non-numeric id throws
                    // NumberFormatException before anything is logged or bought.
                    int imageId = Integer.parseInt(callback.imageInfo.id);
                    Bundle bundle = new Bundle();
                    bundle.putInt("imageId", imageId);
                    bundle.putInt("amount", 200);
                    tracker.logEvent("special_pay_click", bundle);
                    // A new product with fixed price, tips, amount and category is stored on the
                    // activity before startPurchase is called, so it is already in place when the
                    // purchase starts.
                    callback.activity.tipsProduct = new ProductsBean();
                    BottomTabActivity activity = callback.activity;
                    ProductsBean product = activity.tipsProduct;
                    product.price = "0.49";
                    product.tips = "0";
                    product.amount = "100";
                    product.category = "6";
                    activity.startPurchase("diamond_100", "unlock_img");
                }
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    /**
     * Declares no methods; the dialog uses it only to carry a DownloadRequest.
     */
    public interface UnlockListener {
    }
}
