/*
 * Applies one ImageBindSource result to a grid cell on the main thread. It shows or hides the
 * badge, chooses between the finished-bitmap overlay and a category thumbnail, and loads the main
 * image with Glide. The main image comes from the first usable source: the finished image bytes
 * when the item is not DIY, then the locally loaded drawable, then the remote key from
 * getAbTestThumbKey(true). Every load uses the same blur transformation, placeholder, error image
 * and thumbnail. An exception while unpacking or binding is caught and printed, so it stops
 * binding that row without reaching onError.
 */
package syravo;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.base.lib.GlideApp;
import com.base.lib.api.bean.ImageInfo;
import com.base.lib.utils.AppLog;
import com.bumptech.glide.Glide;

import app.decoration.BlurTransformation;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ImageBindObserver implements Observer<Object[]> {

    public final SyraVoAdapter adapter;
    public final BlurTransformation transformation;

    public ImageBindObserver(SyraVoAdapter context, BlurTransformation bt) {
        adapter = context;
        transformation = bt;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    @Override
    public void onNext(@NonNull Object[] objArr) {
        try {
            // Indices match the array built in ImageBindSource.subscribe; changing the order on
            // one side requires the same change on the other.
            Object[] obj = objArr;
            Drawable drawable = (Drawable) obj[0];
            ImageView imageView = (ImageView) obj[1];
            ImageInfo info = (ImageInfo) obj[2];
            byte[] bytes = (byte[]) obj[3];
            ImageView thumbView = (ImageView) obj[4];
            ImageView bitmapView = (ImageView) obj[5];
            ImageView badge = (ImageView) obj[6];

            // Index 7 is true only for rewarded images whose tag is visible.
            if ((Boolean) obj[7]) {
                badge.setVisibility(View.VISIBLE);
            } else {
                badge.setVisibility(View.GONE);
            }
            // Non-null bytes show bitmapView and hide thumbView; otherwise bitmapView is hidden
            // and thumbView shows a category icon only for wallpaper or special items.
            if (bytes != null) {
                bitmapView.setVisibility(View.VISIBLE);
                thumbView.setVisibility(View.GONE);
            } else {
                bitmapView.setVisibility(View.GONE);
                if (info.isWallpaperCategory()) {
                    thumbView.setVisibility(View.VISIBLE);
                    thumbView.setImageResource(2131689743);
                } else if (info.isSpecialCategory()) {
                    thumbView.setVisibility(View.VISIBLE);
                    thumbView.setImageResource(2131689806);
                } else {
                    thumbView.setVisibility(View.GONE);
                }
            }
            // DIY items skip the finished bytes even when they exist and fall through to the
            // drawable or the remote key.
            if (bytes != null && !info.isDiy) {
                AppLog.d("finishedbytes", "加载完成");
                GlideApp.with(adapter.getContext())
                        .load(bytes)
                        .placeholder(2131689782)
                        .transform(transformation)
                        .error(2131689565)
                        .thumbnail(Glide.with(adapter.getContext())
                                .load(Integer.valueOf(2131689782)))
                        .into(imageView);
            } else if (drawable != null) {
                GlideApp.with(adapter.getContext())
                        .load(drawable)
                        .placeholder(2131689782)
                        .transform(transformation)
                        .error(2131689565)
                        .thumbnail(Glide.with(adapter.getContext())
                                .load(Integer.valueOf(2131689782)))
                        .into(imageView);
            } else {
                GlideApp.with(adapter.getContext())
                        .load(info.getAbTestThumbKey(true))
                        .placeholder(2131689782)
                        .transform(transformation)
                        .error(2131689565)
                        .thumbnail(Glide.with(adapter.getContext())
                                .load(Integer.valueOf(2131689782)))
                        .into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
