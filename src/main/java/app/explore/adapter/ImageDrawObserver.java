/*
 * Draws a blurred picture into an explore grid cell once an upstream step has gathered what to
 * load. Each array holds a drawable or null, the target ImageView, the ImageInfo and optional
 * bytes. The observer picks a source and hands it to Glide with the shared BlurTransformation, a
 * transparent placeholder and thumbnail, and the grid background on error.
 */
package app.explore.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.decoration.BlurTransformation;

import com.base.lib.GlideApp;
import com.base.lib.api.bean.ImageInfo;
import com.base.lib.utils.AppLog;
import com.bumptech.glide.Glide;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ImageDrawObserver implements Observer<Object[]> {
    public final ExploreImageAdapter owner;
    public final BlurTransformation transform;

    public ImageDrawObserver(ExploreImageAdapter exploreImageAdapter, BlurTransformation blurTransformation) {
        this.owner = exploreImageAdapter;
        this.transform = blurTransformation;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(@NonNull Throwable th) {
    }

    @Override
    public void onNext(@NonNull Object[] objArr) {
        try {
            // When index 0 is null, only indexes 1 and 2 are read, and the image's thumbnail key
            // is loaded instead.
            if (objArr[0] != null) {
                Drawable drawable = (Drawable) objArr[0];
                ImageView imageView = (ImageView) objArr[1];
                ImageInfo imageInfo = (ImageInfo) objArr[2];
                byte[] bArr = (byte[]) objArr[3];
                // Bytes take priority over the drawable unless they are missing or the image is a
                // DIY one. A DIY image that has bytes still loads the drawable.
                if (bArr == null || imageInfo.isDiy) {
                    GlideApp.with(this.owner.context).load(drawable).placeholder((int) R.drawable.transparent).transform(this.transform).error((int) R.drawable.explore_grid_background).thumbnail(Glide.with(this.owner.context).load(Integer.valueOf(R.drawable.transparent))).into(imageView);
                    return;
                }
                AppLog.d("finishedbytes", "加载完成");
                GlideApp.with(this.owner.context).load(bArr).placeholder((int) R.drawable.transparent).transform(this.transform).error((int) R.drawable.explore_grid_background).thumbnail(Glide.with(this.owner.context).load(Integer.valueOf(R.drawable.transparent))).into(imageView);
                return;
            }
            GlideApp.with(this.owner.context).load(((ImageInfo) objArr[2]).getThumbKey()).placeholder((int) R.drawable.transparent).transform(this.transform).error((int) R.drawable.explore_grid_background).thumbnail(Glide.with(this.owner.context).load(Integer.valueOf(R.drawable.transparent))).into((ImageView) objArr[1]);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void onSubscribe(@NonNull Disposable disposable) {
    }
}
