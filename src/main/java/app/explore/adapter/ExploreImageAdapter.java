/*
 * Binds each explore entry into a thumbnail cell of a horizontal list. convert copies the bean
 * into an ImageInfo and picks a square size from the item's category. It then starts two
 * background jobs: ImageLoadOnSubscribe feeds CollectionStateObserver for the flag icon, and
 * FinishedImageSource feeds ImageDrawObserver for the artwork drawable. Glide first fills the view
 * with placeholder, thumbnail and error drawables. View tags tie each job to the bind that started
 * it, so results for a recycled cell's earlier item are dropped or cancelled.
 */
package app.explore.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.base.lib.GlideApp;
import com.base.lib.api.bean.ExploreIndexResponse;
import com.base.lib.api.bean.ImageInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

import java.util.List;

import app.repository.CollectionRepository;
import app.repository.ImageFileCache;
import app.helper.text.StringHelper;
import app.data.model.CollectionRecord;
import app.decoration.BlurTransformation;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;

public class ExploreImageAdapter extends BaseQuickAdapter {

    public final Context context;
    /**
     * Shared by all binds and overwritten on every convert; FinishedImageSource copies it in its
     * constructor, so a later bind cannot change the size used by a job already queued.
     */
    public int imageSize;
    /**
     * Completed-artwork records that FinishedImageSource looks up by image id on the io thread.
     */
    public ImageFileCache cache;
    public CollectionRecord loader;
    public final CollectionRepository store;

    public ExploreImageAdapter(Context context, List<ExploreIndexResponse.ExploreIndexBean> data) {
        super(2131558473, data);
        this.context = context;
        cache = new ImageFileCache();
        store = new CollectionRepository();
    }

    @Override
    public void convert(BaseViewHolder holder, Object obj) {
        // 设置图片大小，调用 holder.getView 可以获
        // 得对应 Item 中指定 View 的引用
        ExploreIndexResponse.ExploreIndexBean item =
                (ExploreIndexResponse.ExploreIndexBean) obj;
        final ImageView imageView = (ImageView) holder.getView(R.id.imageView);
        ImageView imageFlag = (ImageView) holder.getView(2131362258);

        ImageInfo info = new ImageInfo();
        info.id = String.valueOf(item.id);
        info.type = item.type;
        info.category = item.category;
        info.path = item.path;
        info.name = item.name;

        // Built on the main thread for each bind and handed to ImageDrawObserver, which receives
        // the finished drawable.
        BlurTransformation transformation = new BlurTransformation(false, context.getResources().getDimensionPixelSize(2131165660));

        // Wallpaper entries use one dimension and all other entries another; the choice must be
        // made before FinishedImageSource is constructed below, since it reads imageSize then.
        if (info.isWallpaperCategory()) {
            imageSize = context.getResources().getDimensionPixelSize(2131165905);
        } else {
            imageSize = context.getResources().getDimensionPixelSize(2131166017);
        }

        // The tag holds this bind's ImageInfo, and the filter below compares by identity, so if
        // the cell is rebound before the io job returns, the stale result never reaches
        // CollectionStateObserver.
        imageFlag.setTag(2131362258, info);
        io.reactivex.Observable.create(new ImageLoadOnSubscribe(this, imageFlag, info))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(result -> imageFlag.getTag(2131362258) == info)
                .subscribe(new CollectionStateObserver(this));

        imageFlag.setOnClickListener(new FavoriteClickListener(this, info, imageFlag));

        RequestBuilder<Drawable> thumbnail = Glide.with(getContext())
                .load(Integer.valueOf(2131689782));

        StringHelper.loadWithPlaceholder(2131689782, GlideApp.with(context), 2131689782)
                .transform()
                .error(2131689565)
                .thumbnail(thumbnail)
                .into(imageView);
        // Glide first fills the view with the placeholder. The finished-artwork drawable then
        // replaces it once FinishedImageSource emits. A job from an earlier bind of a recycled
        // view is disposed first.
        Object previousJob = imageView.getTag(R.id.imageView);
        // Only a Disposable left by an earlier bind is disposed; on a fresh view the tag is null
        // and nothing happens.
        if (previousJob instanceof Disposable) {
            ((Disposable) previousJob).dispose();
        }
        io.reactivex.Observable.create(new FinishedImageSource(this, imageView, info))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        // doOnSubscribe runs when the subscription is made, so the tag holds the
                        // new job before any emission and the next rebind of this view can cancel
                        // it.
                        imageView.setTag(R.id.imageView, disposable);
                    }
                })
                .subscribe(new ImageDrawObserver(this, transformation));
    }

}
