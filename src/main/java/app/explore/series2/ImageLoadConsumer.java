/*
 * Binds one grid cell from a nine-slot array: it records the cell's pin flag, shows or hides the
 * lock layout, loads the thumbnail with Glide and toggles the badge.
 */
package app.explore.series2;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.base.lib.GlideApp;
import com.base.lib.api.bean.ImageInfo;
import com.base.lib.utils.AppLog;

public class ImageLoadConsumer implements io.reactivex.functions.Consumer<Object> {

    public final ImageGridAdapter adapter;

    public ImageLoadConsumer(ImageGridAdapter imageGridAdapter) {
        adapter = imageGridAdapter;
    }

    @Override
    public void accept(Object obj) throws Exception {
        byte[] finishedBytes;
        Object[] objArr = (Object[]) obj;
        Drawable diyDrawable = (Drawable) objArr[0];
        ImageView imageView = (ImageView) objArr[1];
        ImageInfo imageInfo = (ImageInfo) objArr[2];
        finishedBytes = (byte[]) objArr[3];
        boolean isFinished = (Boolean) objArr[4];
        ImageView pinBadgeView = (ImageView) objArr[5];
        boolean isPin = (boolean) (Boolean) objArr[6];
        int position = (Integer) objArr[7];
        LinearLayout gLockLayout = (LinearLayout) objArr[8];
        // adapter.checked stores the pin flag per position; it is written before the try, so the
        // flag is recorded even when a view update below throws.
        adapter.checked.put(position, isPin);
        try {
            // Position 0 never shows the lock, pinned or not; position 3 with isPin false shows
            // it.
            if (isPin || position == 0) {
                gLockLayout.setVisibility(View.GONE);
            } else {
                gLockLayout.setVisibility(View.VISIBLE);
            }
            // The image source is picked in this order: finished bytes for non-DIY images, then
            // the DIY drawable, then the remote thumb key. A DIY image that has bytes skips them.
            // All three branches use the same placeholder, error image, corner transform and
            // thumbnail request.
            if (finishedBytes != null && !imageInfo.isDiy) {
                AppLog.d("finishedbytes", "加载完成");
                GlideApp.with(adapter.getContext()).load(finishedBytes).placeholder(2131689782).transform(adapter.roundedTransform).error(2131689565).thumbnail(com.bumptech.glide.Glide.with(adapter.getContext()).load(Integer.valueOf(2131689782))).into(imageView);
            } else if (diyDrawable != null) {
                GlideApp.with(adapter.getContext()).load(diyDrawable).placeholder(2131689782).transform(adapter.roundedTransform).error(2131689565).thumbnail(com.bumptech.glide.Glide.with(adapter.getContext()).load(Integer.valueOf(2131689782))).into(imageView);
            } else {
                GlideApp.with(adapter.getContext()).load(imageInfo.getThumbKey()).placeholder(2131689782).transform(adapter.roundedTransform).error(2131689565).thumbnail(com.bumptech.glide.Glide.with(adapter.getContext()).load(Integer.valueOf(2131689782))).into(imageView);
            }
            // The badge follows isFinished, not isPin.
            if (isFinished) {
                pinBadgeView.setVisibility(View.VISIBLE);
            } else {
                pinBadgeView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }
}
