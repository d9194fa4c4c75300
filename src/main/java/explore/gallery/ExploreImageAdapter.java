/*
 * Shows each gallery image together with its favorite icon. Every bind copies the item into a new
 * ImageInfo and loads its collection record on the io scheduler through ImageFetchSource.
 * ImageLoadObserver then draws the icon on the main thread, and the result is dropped if the icon
 * has since been bound to another item. The same copy goes to FavoriteClickListener, which toggles
 * the record through collectionRepo. The finished image is loaded with Glide over a placeholder.
 */
package explore.gallery;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.base.lib.GlideApp;
import com.base.lib.GlideRequest;
import com.base.lib.api.bean.ImageInfo;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.db.AppDatabase;

import java.util.List;

import app.data.model.CollectionRecord;
import app.repository.CollectionRepository;
import app.decoration.BlurTransformation;

import io.reactivex.Observable;

public class ExploreImageAdapter extends com.chad.library.adapter.base.BaseQuickAdapter {

    public final Context context;
    public final CollectionRepository collectionRepo;
    /**
     * Written by FavoriteClickListener after each toggle. It is shared by all items and holds the
     * last toggle result delivered.
     */
    public CollectionRecord collectedItem;

    public ExploreImageAdapter(Context context, List<ImageInfo> imageList) {
        super(R.layout.item_explore_image, imageList);
        this.context = context;
        AppDatabase.getInstance().getCollectionInfoDao();
        this.collectionRepo = new CollectionRepository();
    }

    @Override
    public void convert(BaseViewHolder helper, Object dataObj) {
        ImageInfo data = (ImageInfo) dataObj;
        ImageView imageView = helper.getView(R.id.imageView);
        ImageView ivFavorite = helper.getView(R.id.ivFavorite);

        // One copy per bind is shared by the tag check, the fetch and the click listener. The id
        // is converted to a string with String.valueOf.
        final ImageInfo imageInfo = new ImageInfo();
        imageInfo.id = String.valueOf(data.id);
        imageInfo.type = data.type;
        imageInfo.category = data.category;
        imageInfo.path = data.path;
        imageInfo.name = data.name;

        final BlurTransformation transformation =
            new BlurTransformation(false,
                context.getResources().getDimensionPixelSize(R.dimen.blur_radius));

        int imageSize = context.getResources().getDimensionPixelSize(imageInfo.isWallpaperCategory() ?
            R.dimen.details_fixed_wallpaper_image_width :
            R.dimen.details_fixed_image_width);

        // 加载收藏状态
        ImageView finalIvFavorite = ivFavorite;
        ImageFetchSource fetchSource = new ImageFetchSource(this, finalIvFavorite, imageInfo);
        // The tag records which item the icon currently shows; rebinding a recycled view replaces
        // it with the new copy.
        finalIvFavorite.setTag(R.id.ivFavorite, imageInfo);
        io.reactivex.Observable.create(fetchSource)
                  .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                  .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                  .filter(result -> finalIvFavorite.getTag(R.id.ivFavorite) == imageInfo)
                  .subscribe(new ImageLoadObserver(this));

        // 收藏/取消收藏
        ivFavorite.setOnClickListener(new FavoriteClickListener(this, imageInfo, finalIvFavorite));

        GlideRequest<Drawable> load = GlideApp.with(context).load(data.finished)
                                               .placeholder(R.mipmap.placeholder)
                                               .transform()
                                               .error(R.mipmap.bg_place_holder);

        // The thumbnail request loads the placeholder resource, which shows until the finished
        // image arrives; a failed load shows bg_place_holder.
        load.thumbnail(com.bumptech.glide.Glide.with(getContext()).load(Integer.valueOf(R.mipmap.placeholder))).into(imageView);
    }
}
