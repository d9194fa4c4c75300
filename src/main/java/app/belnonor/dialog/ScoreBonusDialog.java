/*
 * Centered dialog that shows up to two diamond amounts passed in as strings; each amount's icon
 * and "+n" label are made visible only when its string is non-empty and parses to a positive
 * integer. Every way of closing it just dismisses it.
 */
package app.belnonor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

import com.base.lib.utils.AppUtils;

public class ScoreBonusDialog extends Dialog implements View.OnClickListener {
    /**
     * Stays 0 unless firstValue parses to a positive number; secondAmount follows the same rule
     * with secondValue.
     */
    public int firstAmount = 0;
    public int secondAmount = 0;
    public String firstValue;
    public String secondValue;

    public ScoreBonusDialog(@NonNull Context context, String firstValue, String secondValue) {
        super(context, 2131952215);
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        View view = LayoutInflater.from(context).inflate(2131558603, null);
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = (int) (AppUtils.getScreenWidth(context) * 0.75);
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);

        View iv1 = view.findViewById(R.id.iv_dialog_gold1);
        View iv2 = view.findViewById(R.id.iv_dialog_gold2);
        TextView tv1 = view.findViewById(R.id.tv_diamond_amount1);
        TextView tv2 = view.findViewById(R.id.tv_diamond_amount2);


        // Integer.parseInt throws NumberFormatException for a non-numeric or out-of-range string;
        // "5" gives firstAmount 5 and label "+5", while "", null, "0" or "-3" leave the icon and
        // label as the layout defines them.
        if (!TextUtils.isEmpty(firstValue) && Integer.parseInt(firstValue) > 0) {
            firstAmount = Integer.parseInt(firstValue);
            iv1.setVisibility(View.VISIBLE);
            tv1.setText("+" + firstValue);
        }
        if (!TextUtils.isEmpty(secondValue) && Integer.parseInt(secondValue) > 0) {
            secondAmount = Integer.parseInt(secondValue);
            iv2.setVisibility(View.VISIBLE);
            tv2.setText("+" + secondValue);
        }


    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close || id == R.id.btn_ok) {
            dismiss();
        }
    }


}
