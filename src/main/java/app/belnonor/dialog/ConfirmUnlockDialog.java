/*
 * Centered confirmation dialog showing a caller-given message; only the confirm button reaches the
 * OnConfirmListener, while the close icon, back press and outside touch just dismiss it.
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

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

import com.base.lib.utils.AppUtils;

public class ConfirmUnlockDialog extends Dialog implements View.OnClickListener {
    public final String message;
    public OnConfirmListener listener;

    public ConfirmUnlockDialog(@NonNull Context context, String message, OnConfirmListener listener) {
        super(context, 2131952215);
        this.message = message;
        this.listener = listener;
        View view = LayoutInflater.from(context).inflate(2131558606, null);
        setContentView(view);

        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Width is three quarters of the screen width, truncated by the int cast, e.g. 1080 px
        // gives 810 px; the height is left as the window's default.
        attributes.width = (int) (AppUtils.getScreenWidth(context) * 0.75);
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);

        setCanceledOnTouchOutside(true);
        setCancelable(true);

        TextView tv = view.findViewById(R.id.tv_message);
        tv.setText(message);

        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(2131362365).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == 2131362365) {
            // Dismissed before onConfirm runs, so the listener acts with the dialog already
            // closed; a null listener makes this a plain dismiss.
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        }
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
