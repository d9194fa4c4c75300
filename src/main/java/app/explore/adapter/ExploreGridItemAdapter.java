/*
 * Binds one explore grid cell. It copies the bean into an ImageInfo, picks a thumbnail size from
 * the category and shows a placeholder. It then starts two background jobs on the io scheduler
 * whose results come back on the main thread. One job is built from ImageCacheQuery with the like
 * view and feeds ImageBindConsumer. The other is built from ItemImageSource and feeds
 * ThumbBindConsumer together with the blur transform made here. The like button gets a
 * FavoriteToggleListener over the same ImageInfo, and the thumbnail job's Disposable is kept in
 * the image view's tag so the next bind of that view can dispose it.
 */
package app.explore.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.data.model.CollectionRecord;
import app.decoration.BlurTransformation;
import app.helper.text.StringHelper;
import app.repository.CollectionRepository;
import app.repository.ImageFileCache;
import com.base.lib.GlideApp;
import com.base.lib.api.bean.ExploreIndexResponse;
import com.base.lib.api.bean.ImageInfo;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

import java.util.List;

public class ExploreGridItemAdapter extends adapter.quick.QuickAdapter<ExploreIndexResponse.ExploreIndexBean, BaseViewHolder> {
    public final Context context;
    /**
     * fileCache and idCache are created once per adapter and shared by every cell; ItemImageSource
     * reads idCache to decide whether to load finished bytes.
     */
    public final CollectionRepository fileCache;
    public int thumbSize;
    public CollectionRecord slot;
    public ImageFileCache idCache;

    public ExploreGridItemAdapter(Context context, List<ExploreIndexResponse.ExploreIndexBean> list) {
        super(2131558468, list);
        this.context = context;
        this.idCache = new ImageFileCache();
        this.fileCache = new CollectionRepository();
    }

    @Override
    public void convert(BaseViewHolder helper, ExploreIndexResponse.ExploreIndexBean item) {
        ImageView imageView = helper.getView(R.id.imageView);
        ImageView iv_like = helper.getView(R.id.iv_like);
        ImageInfo info = new ImageInfo();
        info.id = String.valueOf(item.id);
        info.type = item.type;
        info.category = item.category;
        info.path = item.path;
        info.name = item.name;
        // A fresh BlurTransformation is built on each bind and handed only to this cell's
        // ThumbBindConsumer.
        BlurTransformation transformation = new BlurTransformation(false, this.context.getResources().getDimensionPixelSize(2131165660));

        if (info.isWallpaperCategory()) {
            // thumbSize is one adapter-wide field reset on every bind from the item's category.
            // ItemImageSource copies it when it is created below.
            thumbSize = context.getResources().getDimensionPixelSize(2131165905);
        } else {
            thumbSize = context.getResources().getDimensionPixelSize(2131166017);
        }


        // Errors from this job go to IgnoreErrorConsumer, not to ErrorConsumer, which handles the
        // thumbnail job below.
        io.reactivex.Observable.create(new ImageCacheQuery(this, iv_like, info)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ImageBindConsumer(this), new IgnoreErrorConsumer(this));
        iv_like.setOnClickListener(new FavoriteToggleListener(this, info, iv_like));
        com.base.lib.GlideRequest<Drawable> error = StringHelper.loadWithPlaceholder(2131689782, GlideApp.with(context), 2131689782).transform().error(2131689565);
        int placeholderId = 2131689782;
        // Loading the placeholder right away replaces whatever a recycled view showed for its
        // previous item until the background result arrives.
        error.thumbnail(com.bumptech.glide.Glide.with(context).load(placeholderId)).into(imageView);

        // The loaded drawable or bytes arrive later and replace the placeholder set above; a job
        // from an earlier bind of a recycled view is disposed first.
        Object previousJob = imageView.getTag(R.id.imageView);
        if (previousJob instanceof io.reactivex.disposables.Disposable) {
            ((io.reactivex.disposables.Disposable) previousJob).dispose();
        }
        // The tag holds the Disposable returned by subscribe. ItemImageSource is built after
        // thumbSize was set above, so it copies this item's size.
        imageView.setTag(R.id.imageView, io.reactivex.Observable.create(new ItemImageSource(this, imageView, info)).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ThumbBindConsumer(this, transformation), new ErrorConsumer(this)));
    }
}
