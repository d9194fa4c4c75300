/*
 * Shows a centered, cancelable confirmation dialog three quarters of the screen wide. The
 * constructor inflates the layout, sizes the window and wires the close view and the confirm view
 * to onClick; the message view is kept in a field, and setting its text is left to the caller.
 * Confirm dismisses the dialog and then calls the listener, while close only dismisses.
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

import app.util.AppUtils2;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

public class ConfirmDialog2 extends Dialog implements View.OnClickListener {
    public ConfirmListener listener;
    public TextView messageView;

    public ConfirmDialog2(@NonNull Context context, ConfirmListener listener) {
        super(context, 2131952215);
        this.listener = listener;
        View inflate = LayoutInflater.from(context).inflate(2131558613, null);
        setContentView(inflate);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is 75% of the screen width, truncated to int; for a 1080-pixel-wide screen this
        // gives 810.
        lp.width = (int) (AppUtils2.getScreenWidth(context) * 0.75);
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);

        setCanceledOnTouchOutside(true);
        setCancelable(true);

        inflate.findViewById(R.id.iv_close).setOnClickListener(this);
        inflate.findViewById(2131363024).setOnClickListener(this);
        messageView = inflate.findViewById(2131363023);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close: {
                dismiss();
                break;
            }
            case 2131363024: {
                // Dismissal comes first, so the listener runs after the dialog has begun closing;
                // with a null listener the tap only closes it.
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
            }
        }
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
