/*
 * Produces everything one grid cell needs in a single emission: a drawable sized for the cell,
 * plus stored image bytes when the image has a record in the owner's reward repository. Along the
 * way it toggles the cell's overlay and, for the first position, the owner's hint view, posting
 * each change through runOnUiThread so views are touched on the UI thread.
 */
package app.dailyimage.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.base.lib.api.bean.ImageInfo;
import com.base.lib.utils.FileUtil;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.helper.text.StringHelper;
import app.data.model.CachedImage;
import app.analytics.image.ImageDrawableLoader;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

public class ImageLoadTask implements io.reactivex.ObservableOnSubscribe<Object[]> {

    public final DailyImageHolder owner;
    public final BaseViewHolder holder;
    public final ImageView imageView;
    public final ImageInfo info;
    public final ImageView overlayView;
    /**
     * Copied from the owner at construction, so a later change to the owner's itemSize does not
     * affect a task already created.
     */
    private final int itemSize;

    public ImageLoadTask(DailyImageHolder owner, BaseViewHolder baseViewHolder, ImageView imageView, ImageInfo info, ImageView overlayView) {
        this.owner = owner;
        this.holder = baseViewHolder;
        this.imageView = imageView;
        this.info = info;
        this.overlayView = overlayView;
        this.itemSize = owner.itemSize;
    }

    @Override
    public void subscribe(io.reactivex.ObservableEmitter<Object[]> observableEmitter) throws Exception {
        int position = this.holder.getAdapterPosition();
        ImageView imageView = this.imageView;
        ImageInfo imageInfo = this.info;
        Drawable drawable;
        // Position 0 uses the article drawable dimension for both width and height; every other
        // position uses the square itemSize.
        if (this.holder.getAdapterPosition() == 0) {
            int dimensionPixelSize = this.owner.activity.getResources().getDimensionPixelSize(R.dimen.dp_article_item_drawable_size);
            drawable = ImageDrawableLoader.loadDrawable(this.owner.activity, imageInfo.id, dimensionPixelSize, dimensionPixelSize);
        } else {
            DailyImageHolder adapter = this.owner;
            drawable = ImageDrawableLoader.loadDrawable(adapter.activity, imageInfo.id, itemSize, itemSize);
        }
        CachedImage cachedImage = this.owner.rewardRepo.findByPath(this.info.id);
        byte[] imageBytes = null;
        // A record for this id shows the overlay and, on the first cell, hides the hint; no record
        // hides the overlay and shows the hint only when showHint is set.
        if (cachedImage != null) {
            if (this.owner.hintView != null && position == 0) {
                this.owner.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ImageLoadTask.this.owner.hintView.setVisibility(View.GONE);
                    }
                });
            }
            // New-format images get decrypted bytes, other non-SVG images the finished file's
            // bytes; SVG images leave the bytes null.
            if (imageInfo.isNewBitmap()) {
                imageBytes = StringHelper.decryptImageBytes(imageInfo);
            } else if (!imageInfo.isSvg()) {
                imageBytes = FileUtil.fileToBytes(imageInfo.getFinishedImgPath());
            }
            this.owner.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ImageLoadTask.this.overlayView.setVisibility(View.VISIBLE);
                }
            });
        } else {
            this.owner.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ImageLoadTask.this.overlayView.setVisibility(View.GONE);
                }
            });
            DailyImageHolder adapter2 = this.owner;
            if (adapter2.showHint && adapter2.hintView != null && position == 0) {
                adapter2.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ImageLoadTask.this.owner.hintView.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
        // Consumers read this array by index: drawable, target view, image info, then bytes.
        observableEmitter.onNext(new Object[] {drawable, imageView, imageInfo, imageBytes});
        observableEmitter.onComplete();
    }
}
