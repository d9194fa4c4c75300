/*
 * Centered special-offer dialog that closes only through its own close or buy buttons, since back
 * press and outside touch are both disabled. Buying puts a fixed ProductsBean on the listener's
 * activity and then starts the purchase there.
 */
package app.belnonor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.base.lib.api.bean.ProductsBean;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

import app.billing.paint.BottomTabHolderListener;
import com.base.lib.utils.AppUtils;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.BottomTabActivity;

public class SpecialOfferDialog extends Dialog implements View.OnClickListener {
    public PurchaseListener listener;

    public SpecialOfferDialog(@NonNull Context context, PurchaseListener listener) {
        super(context, 2131952215);

        this.listener = listener;
        View view = LayoutInflater.from(context).inflate(2131558621, null);
        setContentView(view);

        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = (int) (AppUtils.getScreenWidth(context) * 0.75);
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.btn_buy).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            dismiss();
        }

        else if (id == R.id.btn_buy) {
            // Dismissed first, so the purchase flow starts with this dialog already closed.
            dismiss();

            if (listener != null) {
                // The listener must be a BottomTabHolderListener, whose tabActivity receives the
                // product; any other listener type throws ClassCastException.
                BottomTabHolderListener holder = (BottomTabHolderListener) listener;
                // A fresh ProductsBean replaces any earlier tipsProduct, and its fields are all
                // set before startPurchase is called.
                holder.tabActivity.tipsProduct = new ProductsBean();
                BottomTabActivity activity = holder.tabActivity;
                ProductsBean product = activity.tipsProduct;
                // Every product field is stored as a string, not a number.
                product.price = "0.49";
                product.tips = "0";
                product.amount = "200";
                product.category = "6";
                // Called only after all four fields are filled, with the "diamond_sale_200" id and
                // "special_offer" as the source.
                activity.startPurchase("diamond_sale_200", "special_offer");
            }
        }
    }

    /**
     * Empty marker type; onClick casts implementations to BottomTabHolderListener.
     */
    public interface PurchaseListener {
    }
}
