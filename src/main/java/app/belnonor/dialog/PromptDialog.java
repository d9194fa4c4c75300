/*
 * Centered, three-quarter-width notice dialog with no caller hooks; the close icon, the OK button,
 * back press and outside touch all simply dismiss it.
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

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

import com.base.lib.utils.AppUtils;

public class PromptDialog extends Dialog implements View.OnClickListener {
    public PromptDialog(@NonNull Context context) {
        super(context, 2131952215);
        setContentView(LayoutInflater.from(context).inflate(2131558602, null));
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Screen width times 0.75, truncated by the int cast; a 1080 px screen gives 810 px.
        attributes.width = (int) (AppUtils.getScreenWidth(context) * 0.75);
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both buttons share one branch, and no result is reported to the caller.
        if (id == R.id.iv_close || id == R.id.btn_ok) {
            dismiss();
        }
    }
}
