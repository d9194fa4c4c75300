/*
 * Binds one grid cell from an eight-slot array emitted upstream: a decoded drawable, the target
 * image view, the image's info, optional unlocked bytes, three tag views and a like flag. onNext
 * first sets the tag views' visibility, then starts one Glide load into the image view. It tries
 * bytes first, then the drawable, then a remote thumbnail key. A cast or index failure inside
 * onNext is caught and printed, so a malformed array leaves the cell as it was.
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
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ExploreBindObserver implements Observer<Object> {
    /**
     * Supplies the Context for every Glide request started in onNext.
     */
    public final ImageBatchController adapter;
    /**
     * Applied on all three load paths, so the cell gets the same transformation whatever the
     * source.
     */
    public final BlurTransformation transformation;

    public ExploreBindObserver(ImageBatchController imageBatchController, BlurTransformation blurTransformation) {
        this.adapter = imageBatchController;
        this.transformation = blurTransformation;
    }

    /**
     * Upstream errors end here with no change to the cell.
     */
    @Override
    public void onError(@NonNull Throwable e) {
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
    }

    @Override
    public void onNext(@NonNull Object item) {
        // Slot order is fixed: 0 drawable, 1 image view, 2 info, 3 bytes or null, 4 second tag, 5
        // unlock tag, 6 like tag, 7 Boolean like flag.
        Object[] o = (Object[]) item;
        try {
            Drawable imgDrawable = (Drawable) o[0];
            ImageView imageView = (ImageView) o[1];
            ImageInfo info = (ImageInfo) o[2];
            byte[] imgBytes = (byte[]) o[3];
            ImageView secondTagView = (ImageView) o[4];
            ImageView unlockTagView = (ImageView) o[5];
            ImageView likeTagView = (ImageView) o[6];
            // Visibility 0 shows the view and 8 removes it from layout; a null in slot 7 fails the
            // unboxing and lands in the catch.
            if (((Boolean) o[7])) {
                likeTagView.setVisibility(0);
            } else {
                likeTagView.setVisibility(8);
            }
            // Present bytes show the unlock tag and hide the category tag, so only one badge
            // shows. Without bytes the wallpaper check wins over the special check, e.g. an info
            // matching both gets the wallpaper icon.
            if (imgBytes != null) {
                unlockTagView.setVisibility(0);
                secondTagView.setVisibility(8);
            } else {
                unlockTagView.setVisibility(8);
                if (info.isWallpaperCategory()) {
                    secondTagView.setVisibility(0);
                    secondTagView.setImageResource(2131689743);
                } else if (info.isSpecialCategory()) {
                    secondTagView.setVisibility(0);
                    secondTagView.setImageResource(2131689806);
                } else {
                    secondTagView.setVisibility(8);
                }
            }
            // Source precedence is bytes on a non-diy image, else any drawable, else the thumbnail
            // key. For example, bytes with isDiy true fall through to the drawable, or to the key
            // if the drawable is null too.
            if (imgBytes != null && !info.isDiy) {
                AppLog.d("finishedbytes", "加载完成");
                GlideApp.with(this.adapter.getContext()).load(imgBytes).placeholder(2131689782).transform(this.transformation).error(2131689565).thumbnail(Glide.with(this.adapter.getContext()).load(Integer.valueOf(2131689782))).into(imageView);
            } else if (imgDrawable != null) {
                GlideApp.with(this.adapter.getContext()).load(imgDrawable).placeholder(2131689782).transform(this.transformation).error(2131689565).thumbnail(Glide.with(this.adapter.getContext()).load(Integer.valueOf(2131689782))).into(imageView);
            } else {
                GlideApp.with(this.adapter.getContext()).load(info.getAbTestThumbKey(true)).placeholder(2131689782).transform(this.transformation).error(2131689565).thumbnail(Glide.with(this.adapter.getContext()).load(Integer.valueOf(2131689782))).into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete() {
    }
}
