/*
 * A centred confirmation dialog that can be closed only from its own buttons, because back and
 * outside touches are disabled. The close button dismisses it. The confirm button only calls the
 * listener and leaves the dialog open, so the listener decides whether to dismiss.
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

import app.util.AppUtils2;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

public class ConfirmDialog extends Dialog implements View.OnClickListener {

    public ConfirmListener listener;

    public ConfirmDialog(@NonNull Context context, ConfirmListener listener) {
        super(context, 2131952215);
        this.listener = listener;
        View view = LayoutInflater.from(context).inflate(2131558624, null);
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams windowlp = window.getAttributes();
        // Width is three quarters of the screen, truncated: a 1080-pixel-wide screen gives 810.
        int width_ = (int) (AppUtils2.getScreenWidth(context) * 0.75);
        windowlp.width = width_;
        windowlp.gravity = Gravity.CENTER;
        window.setAttributes(windowlp);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        view.findViewById(R.id.btn_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.btn_confirm) {
            // With no listener, the confirm button does nothing.
            if (listener != null) {
                listener.onConfirm();
            }
        }
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
