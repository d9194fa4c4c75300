/*
 * Shows the image at imageUrl in a centered dialog 75% of the screen wide. A CornerTransformation
 * rounds the corners, with a radius taken from a dimension resource. Glide starts the load as soon
 * as the dialog is built. The confirm and close buttons only dismiss the dialog.
 */
package app.belnonor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.util.AppUtils2;
import app.belnonor.CornerTransformation;

import com.base.lib.GlideApp;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

public class ImagePreviewDialog extends Dialog implements View.OnClickListener {
    public final String imageUrl;
    public Context context;

    public ImagePreviewDialog(@NonNull Context context, String imageUrl) {
        super(context, 2131952215);
        this.imageUrl = imageUrl;
        this.context = context;
        View view = LayoutInflater.from(context).inflate(2131558616, null);
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = (int) (AppUtils2.getScreenWidth(context) * 0.75D);
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        // Tapping outside the dialog or pressing back also dismisses it, so all exits behave the
        // same.
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        CornerTransformation cornerTransform = new CornerTransformation(false, this.context.getResources().getDimensionPixelSize(2131165660));
        ImageView imageView = view.findViewById(R.id.imageView);

        view.findViewById(R.id.cb_confirm).setOnClickListener(this);
        view.findViewById(R.id.iv_close).setOnClickListener(this);

        // The load is asynchronous, so the image can appear after the constructor returns.
        GlideApp.with(getContext()).load(imageUrl).transform(cornerTransform).into(imageView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Confirm falls through to the close branch.
            case R.id.cb_confirm:
            case R.id.iv_close: {
                dismiss();
                break;
            }
        }
    }

}
