/*
 * Full-screen, top-aligned hint dialog that colours part of its hint text and, on the claim
 * button, replaces itself with an OnlineRewardDialog. Back press closes it but outside touches do
 * not.
 */
package app.belnonor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

public class BonusHintDialog extends Dialog implements View.OnClickListener {
    /**
     * Set by the caller before the claim click; it is handed to the OnlineRewardDialog opened on
     * claim, so it fires when that dialog closes, not this one.
     */
    public DialogInterface.OnDismissListener dismissListener;
    public Context context;


    public BonusHintDialog(@NonNull Context context) {
        super(context, 2131952215);
        this.context = context;

        View view = LayoutInflater.from(context).inflate(2131558622, null);
        setContentView(view);

        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.TOP;
        window.setAttributes(attributes);
        setCanceledOnTouchOutside(false);
        setCancelable(true);

        view.findViewById(R.id.iv_close).setOnClickListener(this);
        view.findViewById(R.id.btn_claim2).setOnClickListener(this);

        TextView tv = view.findViewById(R.id.tv_hint);

        // highlight the "150" in the hint text
        String string = tv.getText().toString();
        // Only the first occurrence is coloured; the span end adds 3, the length of "150", and the
        // text has to contain it for the start index to be valid.
        int startIndex = string.indexOf("150");
        SpannableStringBuilder builder = new SpannableStringBuilder(string);
        ForegroundColorSpan color = new ForegroundColorSpan(Color.parseColor("#79FFFF"));
        builder.setSpan(color, startIndex, startIndex + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        tv.setText(builder);

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            // cancel() rather than dismiss(), so an OnCancelListener set by the caller also runs
            // before the dialog is dismissed.
            cancel();
        } else if (id == R.id.btn_claim2) {
            // This dialog is dismissed before the next one is shown, so the two never sit on
            // screen together.
            dismiss();

            Dialog onlineRewardDialog = new OnlineRewardDialog(context);
            if (dismissListener != null) {
                onlineRewardDialog.setOnDismissListener(dismissListener);
            }
            onlineRewardDialog.show();
        }
    }


}
