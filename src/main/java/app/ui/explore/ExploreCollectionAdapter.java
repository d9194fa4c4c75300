/*
 * Row adapter for explore collections. For each item it builds an ImageInfo, tags the image view
 * with it, and starts two io-scheduler lookups: the stored favorite record, drawn by
 * ImageBindObserver, and the rendered thumbnail with optional cached bytes, drawn by
 * ThumbnailBindObserver. Both results are filtered on the main thread against the view's tag, so a
 * recycled view ignores loads from its earlier binds. The favorite icon toggles through
 * FavoriteClickListener, which also writes cachedItem.
 */
package app.ui.explore;

import android.content.Context;
import android.widget.ImageView;

import app.helper.text.StringHelper;
import com.base.lib.GlideApp;
import com.base.lib.api.bean.CollectionBean;
import com.base.lib.api.bean.ImageInfo;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import app.repository.CollectionRepository;
import app.repository.ImageFileCache;
import app.data.model.CollectionRecord;
import app.decoration.BlurTransformation;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExploreCollectionAdapter extends BaseQuickAdapter {
    public final Context context;
    /**
     * Shared by every ThumbnailLoadSource of this adapter to find cached finished images by id.
     */
    public ImageFileCache imageFileCache;
    /**
     * Read from io threads by CollectionLookupSource and FavoriteClickListener.
     */
    public final CollectionRepository repository;

    /**
     * Holds the last record emitted by any row's FavoriteClickListener; it is set to null after an
     * item is removed from favorites.
     */
    public CollectionRecord cachedItem;
    /**
     * Side length in pixels for the next thumbnail render; overwritten on every bind and copied by
     * ThumbnailLoadSource when it is constructed.
     */
    public int imageSize;

    public ExploreCollectionAdapter(Context context, List<CollectionBean> data) {
        super(R.layout.adapter_explore_picture_layout, data);
        this.context = context;
        this.imageFileCache = new ImageFileCache();
        this.repository = new CollectionRepository();
    }

    @Override
    public void convert(BaseViewHolder holder, Object t) {
        CollectionBean item = (CollectionBean) t;
        ImageView imageView = holder.getView(R.id.imageView);
        ImageView fav = holder.getView(R.id.favorite);
        ImageInfo imageInfo = new ImageInfo();
        imageInfo.id = String.valueOf(item.id);
        imageInfo.type = item.type;
        imageInfo.category = item.category;
        imageInfo.path = item.path;
        imageInfo.name = item.name;
        BlurTransformation transformation = new BlurTransformation(false,
                context.getResources().getDimensionPixelSize(R.dimen.explore_preview));
        // Wallpaper-category images use explore_wallpaper_size, all others explore_size.
        if (imageInfo.isWallpaperCategory()) {
            imageSize = context.getResources().getDimensionPixelSize(R.dimen.explore_wallpaper_size);
        } else {
            imageSize = context.getResources().getDimensionPixelSize(R.dimen.explore_size);
        }
        // The tag is stored under the view id and both filters compare it by identity, so only the
        // ImageInfo object created in this bind passes.
        imageView.setTag(R.id.imageView, imageInfo);
        CollectionLookupSource source = new CollectionLookupSource(this, fav, imageInfo);
        Observable.create(source)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(result -> imageView.getTag(R.id.imageView) == imageInfo)
                .subscribe(new ImageBindObserver(this));
        // Both the lookup source above and this listener target fav, so the icon receives the
        // initial state and any later toggles.
        fav.setOnClickListener(new FavoriteClickListener(this, imageInfo, fav));

        // A placeholder is loaded at once so the cell shows it, not a previous row's picture,
        // while the background thumbnail load runs.
        StringHelper.loadWithPlaceholder(R.drawable.pic_drawable_placeholder, GlideApp.with(context), R.drawable.pic_drawable_placeholder)
                .transform()
                .error(2131689565)
                .thumbnail(Glide.with(getContext())
                        .load(R.drawable.pic_drawable_placeholder))
                .into(imageView);

        // Results from an earlier bind of a recycled view are dropped by checking the view's tag.
        ThumbnailLoadSource thumbnailSource = new ThumbnailLoadSource(this, imageView, imageInfo);
        // The source copied imageSize in its constructor, right after it was set above for this
        // item.
        Observable.create(thumbnailSource)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(result -> imageView.getTag(R.id.imageView) == imageInfo)
                .subscribe(new ThumbnailBindObserver(this, transformation));
    }
}
