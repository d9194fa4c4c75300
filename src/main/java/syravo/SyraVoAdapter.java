/*
 * Binds ImageInfo items into grid cells for the given activity. Each bind sets a rank icon for the
 * first three positions, hooks the favorite button to FavoriteClickListener and shows a
 * placeholder at once. It then runs ImageBindSource on an io thread and applies the result with
 * ImageBindObserver on the main thread. Each cell's ImageView is tagged with its item, so a result
 * that arrives after the view was rebound is dropped. One collection store and one bitmap cache
 * serve all rows.
 */
package syravo;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.base.lib.GlideApp;
import com.base.lib.api.bean.ImageInfo;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

import java.util.List;

import app.data.model.CollectionRecord;
import app.decoration.BlurTransformation;
import app.helper.text.StringHelper;
import app.repository.CollectionRepository;
import app.repository.ImageFileCache;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;

public class SyraVoAdapter extends BaseQuickAdapter {
    public final Activity activity;
    /**
     * Set from outside this adapter; hideProgress clears busy and hides this view when it is
     * non-null.
     */
    public View progressView;
    /**
     * Last record written by FavoriteClickListener, or null after a removal.
     */
    public CollectionRecord collection;
    public final CollectionRepository collectionStore;
    public boolean busy;
    public ImageFileCache bitmapCache;
    /**
     * Overwritten on each bind from the item's category; ImageBindSource copies it when it is
     * created in that bind.
     */
    public int thumbSize;

    public SyraVoAdapter(Activity context, List<ImageInfo> dataList) {
        super(2131558478, dataList);
        activity = context;
        bitmapCache = new ImageFileCache();
        collectionStore = new CollectionRepository();
    }

    @Override
    public void convert(BaseViewHolder viewHolder, Object o) {
        ImageInfo info = (ImageInfo) o;
        ImageView imageView = viewHolder.getView(R.id.imageView);
        ImageView collectionIV = viewHolder.getView(2131362258);
        ImageView tvScaleType = viewHolder.getView(2131362316);
        ImageView bitmapView = viewHolder.getView(2131362317);
        ImageView ivHot = viewHolder.getView(2131362298);
        ImageView badge = viewHolder.getView(2131362321);
        int index = viewHolder.getAdapterPosition();
        // the first three positions get a rank icon
        switch (index) {
            case 0:
                ivHot.setVisibility(View.VISIBLE);
                ivHot.setImageResource(2131689752);
                break;
            case 1:
                ivHot.setVisibility(View.VISIBLE);
                ivHot.setImageResource(2131689753);
                break;
            case 2:
                ivHot.setVisibility(View.VISIBLE);
                ivHot.setImageResource(2131689754);
                break;
            default:
                ivHot.setVisibility(View.GONE);
                break;
        }
        BlurTransformation transformation = new BlurTransformation(false, activity.getResources().getDimensionPixelSize(2131165660));
        // Wallpaper items use a different pixel size from the rest; the value must be set before
        // ImageBindSource is constructed below, because the source copies it.
        if (info.isWallpaperCategory()) {
            thumbSize = activity.getResources().getDimensionPixelSize(2131165905);
        } else {
            thumbSize = activity.getResources().getDimensionPixelSize(2131166017);
        }
        collectionIV.setOnClickListener(new FavoriteClickListener(this, info, collectionIV));
        // Resets the cell to the placeholder at once, so a recycled view does not keep the
        // previous item's image while the background load runs.
        StringHelper.loadWithPlaceholder(2131689782, GlideApp.with(activity), 2131689782)
                .transform()
                .error(2131689565)
                .thumbnail(Glide.with(getContext())
                        .load(Integer.valueOf(2131689782)))
                .into(imageView);
        // This tag is the identity check for the filter below, so it must be set before
        // subscribing.
        imageView.setTag(R.id.imageView, info);
        ImageBindSource source = new ImageBindSource(this, imageView,
                info, tvScaleType, bitmapView, badge);
        // The filter compares references: a result passes only if this view is still tagged with
        // the same ImageInfo object.
        io.reactivex.Observable.create(source)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(result -> imageView.getTag(R.id.imageView) == info)
                .subscribe(new ImageBindObserver(this, transformation));
    }

    public void hideProgress() {
        this.busy = false;
        if (this.progressView != null) {
            this.progressView.setVisibility(View.GONE);
        }
    }
}
