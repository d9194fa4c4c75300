/*
 * Full-screen diamond shop dialog offering a free reward, three diamond packs, a subscription and
 * a link to the full store. Each button dismisses the dialog before acting. Pack buttons pass a
 * product id to the caller's listener, while the free, subscribe and store buttons post an event
 * or start an activity themselves. The gold total and the badge are read once in the constructor
 * and are not refreshed while the dialog is open.
 */
package app.belnonor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.event.PanOpenedEvent;
import app.event.RewardPageEvent;
import app.analytics.GoldManager;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.BottomTabActivity;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.store.StoreActivity;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.store.SubscribeActivity;

import org.greenrobot.eventbus.EventBus;

public class DiamondPickDialog extends Dialog implements View.OnClickListener {
    public DiamondSelectListener listener;
    public Context context;
    /**
     * A copy of BottomTabActivity.isAdReady taken at construction; it decides whether the empty_
     * view is shown.
     */
    public boolean showBadge;

    public DiamondPickDialog(@NonNull Context context, DiamondSelectListener listener) {
        super(context, 2131952215);
        this.listener = listener;
        this.context = context;
        View view = LayoutInflater.from(context).inflate(2131558609, null);
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams windowlp = window.getAttributes();
        windowlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        windowlp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        windowlp.gravity = Gravity.CENTER;
        window.setAttributes(windowlp);
        // Posted during construction, before show(), so it goes out even if the dialog is never
        // shown.
        EventBus.getDefault().post(new PanOpenedEvent());
        showBadge = BottomTabActivity.isAdReady;
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        View empty_ = view.findViewById(R.id.empty_);
        TextView tv_gold_sum = (TextView) view.findViewById(R.id.tv_gold_sum);

        if (showBadge) {
            empty_.setVisibility(View.VISIBLE);
        } else {
            empty_.setVisibility(View.GONE);
        }
        tv_gold_sum.setText("" + GoldManager.getGold());
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        view.findViewById(R.id.btn_free).setOnClickListener(this);
        view.findViewById(R.id.btn_100).setOnClickListener(this);
        view.findViewById(R.id.btn_700).setOnClickListener(this);
        view.findViewById(R.id.btn_1400).setOnClickListener(this);
        view.findViewById(R.id.btn_subscribe).setOnClickListener(this);
        view.findViewById(R.id.btn_storeMore).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Dismissing first in every branch means the dialog is gone before any listener, event
        // handler or new activity runs.
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.btn_free:
                dismiss();
                // Requests the rewarded flow through EventBus with these fixed arguments; the
                // dialog itself credits nothing.
                EventBus.getDefault().post(new RewardPageEvent("diamond_dialog_add_daimond", 10, 0, 0, "rewarded_dialog_diamonds"));
                break;
            case R.id.btn_100:
                dismiss();
                // The id string is all the listener receives; with no listener these buttons only
                // dismiss.
                if (listener != null) {
                    listener.onSelected("diamond_100");
                }
                break;
            case R.id.btn_700:
                dismiss();
                if (listener != null) {
                    listener.onSelected("diamond200");
                }
                break;
            case R.id.btn_1400:
                dismiss();
                if (listener != null) {
                    listener.onSelected("diamond900");
                }
                break;
            case R.id.btn_subscribe:
                dismiss();
                // The subscription and store pages open from the dialog's own context with fixed
                // arguments.
                SubscribeActivity.launch(context, "series", 5);
                break;
            case R.id.btn_storeMore:
                dismiss();
                StoreActivity.launch(context, "series", 1, 3);
                break;
        }
    }

    /**
     * Called with the product id of the chosen pack, after the dialog has already been dismissed.
     */
    public interface DiamondSelectListener {
        void onSelected(String sku);
    }
}
