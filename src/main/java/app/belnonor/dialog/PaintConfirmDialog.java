/*
 * Offers two ways to finish the current painting: a free option that posts a reward-ad request
 * event, and a paid option that spends 10 diamonds to fill every region. The constructor sizes the
 * window to 75% of screen width, posts a PanOpenedEvent, hides the free option while no ad is
 * ready and builds the prompt with the highlight text in red. Each click dismisses first. When a
 * listener is set, the handler casts it to PaintNameCallback to reach the image id and the
 * painting activity.
 */
package app.belnonor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.analytics.AnalyticsTracker;
import app.analytics.GoldManager;
import app.billing.paint.PaintNameCallback;
import app.event.PanOpenedEvent;
import app.event.RewardPageEvent;
import app.util.AppUtils2;

import com.base.lib.utils.ToastUtils;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

import org.greenrobot.eventbus.EventBus;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.BottomTabActivity;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.store.StoreActivity;

public class PaintConfirmDialog extends Dialog implements View.OnClickListener {

    public DialogActionListener listener;
    public Context context;
    public final String highlightText;

    public PaintConfirmDialog(@NonNull Context context,
                              String highlightText, DialogActionListener listener) {
        super(context, 2131952215);
        this.listener = listener;
        this.highlightText = highlightText;

        this.context = context;
        View inflate = LayoutInflater.from(context).inflate(2131558600, null);
        setContentView(inflate);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (AppUtils2.getScreenWidth(context) * 0.75);
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);

        setCanceledOnTouchOutside(true);
        setCancelable(true);

        inflate.findViewById(R.id.iv_close).setOnClickListener(this);
        LinearLayout freeLay = inflate.findViewById(R.id.util_check_free_lay);
        LinearLayout costLay = inflate.findViewById(R.id.util_check_cost_lay);
        TextView text = inflate.findViewById(2131362926);
        // The event is posted on construction, not on show, so creating the dialog without showing
        // it still emits it.
        EventBus.getDefault().post(new PanOpenedEvent());

        // BottomTabActivity.isAdReady is read only once, here; the free option stays hidden for
        // this dialog even if an ad becomes ready later.
        if (!BottomTabActivity.isAdReady) {
            freeLay.setVisibility(View.GONE);
        }

        String stringFormat = String.format(this.context.getResources().getString(2131886668), highlightText);
        // Only the first occurrence of highlightText in the formatted string is colored. For a
        // formatted text "Fill X now" with highlightText "X", start is 5 and the red span covers
        // characters 5 up to 6.
        int start = stringFormat.indexOf(highlightText);
        SpannableStringBuilder spannableStringBuilder =
                new SpannableStringBuilder(stringFormat);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.RED);
        spannableStringBuilder.setSpan(foregroundColorSpan, start, start + highlightText.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setText(spannableStringBuilder);

        freeLay.setOnClickListener(this);
        costLay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close: {
                dismiss();
                if (listener != null) {
                    ((PaintNameCallback) listener).activity.handleExit();
                }
                break;
            }
            case R.id.util_check_free_lay: {
                dismiss();
                if (listener != null) {
                    // The analytics event fires only for the image id "paint_250"; any other id
                    // skips the logging but still gets the reward-page event.
                    if (TextUtils.equals(((PaintNameCallback)listener).imageId, "paint_250")) {
                        AnalyticsTracker.getInstance().logEvent("image_finished_used", null);
                    }
                    EventBus.getDefault().post(new RewardPageEvent("ad_tag_almost_finished", 0, "paintAll"));
                }
                break;
            }
            case R.id.util_check_cost_lay: {
                dismiss();
                if (listener != null) {
                    PaintNameCallback listener = (PaintNameCallback) this.listener;
                    if (TextUtils.equals(listener.imageId, "paint_250")) {
                        AnalyticsTracker.getInstance().logEvent("image_finished_used", null);
                    }

                    // The balance must be at least 10. With 10 diamonds the fill goes ahead and
                    // leaves 0; with 9 nothing is spent and the store opens instead. The diamonds
                    // are deducted before the regions are filled and the count label is refreshed.
                    if (GoldManager.getGold() >= 10) {
                        GoldManager.updateDiamondBalance(-10);
                        listener.activity.fillAllRegions();
                        listener.activity.updateDiamondCount();
                    } else {
                        ToastUtils.showShort("Diamond is insufficient");
                        StoreActivity.launch(listener.activity, "wallpaper_back", -1, 3);
                    }
                }
                break;
            }
        }
    }

    /**
     * Declares no methods; the click handlers rely on the concrete PaintNameCallback type instead.
     */
    public interface DialogActionListener {
    }
}
