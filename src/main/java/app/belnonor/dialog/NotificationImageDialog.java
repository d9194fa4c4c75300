/*
 * Presents a full-screen dialog that cannot be cancelled and shows one image's thumbnail with
 * rounded corners, plus a close view and an action view. The constructor loads the thumbnail
 * through Glide, wires both views to onClick and stretches the window to the screen size. Tapping
 * the action view dismisses the dialog. It then reaches the host activity through the listener's
 * manager and, when that host is a BottomTabActivity, opens the stored image there with the source
 * tag "notification".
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
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.base.lib.GlideApp;
import com.base.lib.api.bean.ImageInfo;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

import app.util.AppUtils2;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.BottomTabActivity;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.manager.notification.NotificationManager;

public class NotificationImageDialog extends Dialog implements View.OnClickListener {

    public static final int NONE = 0;
    public ImageDialogListener listener;

    public Context context;

    public ImageInfo imageInfo;

    public NotificationImageDialog(@NonNull Context context, ImageInfo imageInfo, ImageDialogListener listener) {
        super(context, 2131952215);
        this.imageInfo = imageInfo;
        this.listener = listener;

        this.context = context;
        View inflate = LayoutInflater.from(context).inflate(2131558614, null);
        setContentView(inflate);

        // Neither the back key nor an outside touch closes it, so the user can leave only through
        // the close view or the action view.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        ImageView ivClose = inflate.findViewById(R.id.iv_close);
        TextView tvAction = inflate.findViewById(2131362968);
        ImageView imageView = inflate.findViewById(R.id.imageView);

        // Glide center-crops the thumbnail first and then rounds its corners by 20 dp converted to
        // pixels, so the rounding applies to the cropped image.
        GlideApp.with(this.context).load(this.imageInfo.getThumbKey())
                .apply(new com.bumptech.glide.request.RequestOptions().transform(new com.bumptech.glide.load.Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                        new com.bumptech.glide.load.resource.bitmap.RoundedCorners(AppUtils2.dp2px(20.0F))})).into(imageView);

        ivClose.setOnClickListener(this);
        tvAction.setOnClickListener(this);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = AppUtils2.getScreenWidth(context);
        lp.height = AppUtils2.getScreenHeight(context);
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close: {
                dismiss();
                break;
            }
            case 2131362968: {
                dismiss();
                if (listener != null) {
                    ImageInfo info = imageInfo;
                    // The listener must be a NotificationManager.ImageDialogHandler, because its
                    // manager's context is read through this cast. If the host is not a
                    // BottomTabActivity, the click only dismisses.
                    Context hostContext = ((NotificationManager.ImageDialogHandler) listener).manager.context;
                    if (hostContext instanceof BottomTabActivity) {
                        BottomTabActivity activity = (BottomTabActivity) hostContext;
                        // currentImage is set before onImageClicked is called.
                        activity.currentImage = info;
                        activity.onImageClicked(info, activity, "notification", false);
                    }
                }
                break;
            }
        }
    }

    public interface ImageDialogListener {
        void onStatus(int status);
    }
}
