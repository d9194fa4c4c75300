/*
 * Applies one ImageLoadSource result on the main thread. It unpacks the nine-slot array by
 * position, stores the checked flag in the adapter's checkedStates, shows or hides the overlay and
 * the lock badge, and loads the best available picture into the image view through Glide with the
 * adapter's corner transform.
 */
package app.explore.series;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.base.lib.GlideApp;
import com.base.lib.api.bean.ImageInfo;
import com.base.lib.utils.AppLog;

public class ImageLoadConsumer implements io.reactivex.functions.Consumer<Object[]> {

    public final ImageListAdapter adapter;

    public ImageLoadConsumer(ImageListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void accept(Object[] values) throws Exception {
        // Slot order must match the array built in ImageLoadSource.subscribe; a mismatched slot
        // fails with a ClassCastException before any state or view is updated.
        Drawable drawable = (Drawable) values[0];
        ImageView imageView = (ImageView) values[1];
        ImageInfo info = (ImageInfo) values[2];
        byte[] bytes = (byte[]) values[3];
        boolean showlock = (boolean) values[4];
        ImageView statusView = (ImageView) values[5];
        boolean checked = (boolean) values[6];
        int pos = (int) values[7];
        LinearLayout dialog = (LinearLayout) values[8];

        adapter.checkedStates.put(pos, checked);

        try {
            // Position 0 never shows the overlay: an unchecked item at pos 0 gets GONE, while the
            // same item at pos 3 gets VISIBLE.
            if (checked || pos == 0) {
                dialog.setVisibility(View.GONE);
            } else {
                dialog.setVisibility(View.VISIBLE);
            }
            // Sources are tried in this order: saved bytes unless the image is DIY, then the
            // drawable from ImageDrawableLoader, then the remote thumbnail key.
            if (bytes != null && !info.isDiy) {
                AppLog.d("finishedbytes", "加载完成");
                GlideApp.with(adapter.getContext())
                        .load(bytes).placeholder(2131689782)
                        .transform(adapter.cornerTransform)
                        .error(2131689565)
                        .thumbnail(com.bumptech.glide.Glide.with(adapter.getContext()).load(Integer.valueOf(2131689782)))
                        .into(imageView);
            } else {
                if (drawable != null) {
                    GlideApp.with(adapter.getContext())
                            .load(drawable).placeholder(2131689782)
                            .transform(adapter.cornerTransform)
                            .error(2131689565)
                            .thumbnail(com.bumptech.glide.Glide.with(adapter.getContext()).load(Integer.valueOf(2131689782)))
                            .into(imageView);
                } else {
                    GlideApp.with(adapter.getContext())
                            .load(info.getThumbKey()).placeholder(2131689782)
                            .transform(adapter.cornerTransform)
                            .error(2131689565)
                            .thumbnail(com.bumptech.glide.Glide.with(adapter.getContext()).load(Integer.valueOf(2131689782)))
                            .into(imageView);
                }

            }

            // showlock is the source's locked flag, which is true when the unlock cache has an
            // entry for the image id.
            if (showlock) {
                statusView.setVisibility(View.VISIBLE);
            } else {
                statusView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }

    }
}
