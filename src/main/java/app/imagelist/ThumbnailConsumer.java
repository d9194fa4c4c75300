/*
 * Applies one ItemDataSource result to a list cell on the main thread, reading the eleven values
 * back in the order they were emitted. It picks one image source by priority: the finished preview
 * bytes, then the cached drawable, then a thumbnail URL, then a fixed resource for type 20 items.
 * Every Glide load uses the same placeholder, blur transformation and error image.
 */
package app.imagelist;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.base.lib.GlideApp;
import com.base.lib.api.bean.ImageInfo;
import com.base.lib.utils.AppLog;

public class ThumbnailConsumer implements io.reactivex.functions.Consumer<Object[]> {
    public final LoadSvgAdapter adapter;
    public final int placeholderRes;

    public ThumbnailConsumer(LoadSvgAdapter adapter, int placeholderRes) {
        this.adapter = adapter;
        this.placeholderRes = placeholderRes;
    }

    @Override
    public void accept(Object[] values) throws Exception {
        // Skips the update when the activity is gone or finishing, since the cell no longer needs
        // its image.
        if (adapter.activity == null || adapter.activity.isFinishing() || adapter.activity.isDestroyed()) {
            return;
        }

        Drawable drawable = (Drawable) values[0];
        ImageView imageView = (ImageView) values[1];
        ImageInfo imageInfo = (ImageInfo) values[2];
        byte[] preview = (byte[]) values[3];
        // These casts unbox the Integer and Boolean slots, so the slot order must stay in step
        // with ItemDataSource.
        int totalCells = (int) values[4];
        View progressLayout = (View) values[5];
        ProgressBar progressBar = (ProgressBar) values[6];
        int coloredCells = (int) values[7];
        TextView progressText = (TextView) values[8];
        ImageView resumeIcon = (ImageView) values[9];
        boolean showResume = (boolean) values[10];

        if (showResume) resumeIcon.setVisibility(android.view.View.VISIBLE);
        else resumeIcon.setVisibility(android.view.View.GONE);

        // Any exception while starting these loads is swallowed, so the cell keeps the placeholder
        // that convert set.
        try {
            // DIY images never use the preview even when bytes exist. The early return also leaves
            // the progress layout hidden for previewed items.
            if (preview != null && !imageInfo.isDiy) {
                AppLog.d("finishedbytes", "加载完成");
                GlideApp.with(adapter.getContext())
                        .load(preview).placeholder(placeholderRes)
                        .transform(adapter.thumbTransform)
                        .error(2131689565).
                        thumbnail(com.bumptech.glide.Glide.with(adapter.getContext()).load(Integer.valueOf(placeholderRes)))
                        .into(imageView);
                return;
            }

            if (drawable != null) {
                // Progress shows only when a drawable exists and the total is positive, which also
                // avoids dividing by zero.
                if (totalCells > 0) {
                    progressLayout.setVisibility(android.view.View.VISIBLE);
                    progressBar.setMax(totalCells);
                    progressBar.setProgress(coloredCells);
                    float progress = (float) coloredCells / (float) totalCells;
                    // Once shown, the label never reads 0% and reads 100% only when every cell is
                    // done; e.g. 199/200 = 0.995 is clamped to 99%, 0/200 shows as 1%, and 200/200
                    // shows 100%.
                    if (progress > 0.99f && progress < 1.0f) progress = 0.99f;
                    else if (progress < 0.01f) progress = 0.01f;
                    progressText.setText(adapter.df.format(progress));
                }
            }

            if (drawable != null) {
                GlideApp.with(adapter.getContext())
                        .load(drawable).placeholder(placeholderRes)
                        .transform(adapter.thumbTransform)
                        .error(2131689565).
                        thumbnail(com.bumptech.glide.Glide.with(adapter.getContext()).load(Integer.valueOf(placeholderRes)))
                        .into(imageView);
            } else if (imageInfo.type != 20) {
                GlideApp.with(adapter.getContext())
                        .load(imageInfo.getAbTestThumbKey(true)).placeholder(placeholderRes)
                        .transform(adapter.thumbTransform)
                        .error(2131689565).
                        thumbnail(com.bumptech.glide.Glide.with(adapter.getContext()).load(Integer.valueOf(placeholderRes)))
                        .into(imageView);
            } else {
                GlideApp.with(adapter.getContext())
                        .load(2131689779).placeholder(placeholderRes)
                        .transform(adapter.thumbTransform)
                        .error(2131689565).
                        thumbnail(com.bumptech.glide.Glide.with(adapter.getContext()).load(Integer.valueOf(placeholderRes)))
                        .into(imageView);
            }
        } catch (Exception exception) {
        }
    }
}
