/*
 * Binds series images into a grid. Each bind picks a thumbnail size by category and shows a Glide
 * placeholder. It then starts an ImageDataSubscriber job on the io scheduler, and
 * ImageLoadConsumer receives the result on the main thread. The adapter owns the two caches, the
 * checked-position map and the per-holder disposables that these jobs and isChecked use.
 */
package app.explore.series2;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.lib.GlideApp;
import com.base.lib.api.bean.ImageInfo;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.decoration.BlurTransformation;
import app.helper.text.StringHelper;
import app.repository.FinishedCache;
import app.repository.ImageFileCache;

public class ImageGridAdapter extends com.chad.library.adapter.base.BaseQuickAdapter {
    /**
     * Shared by all binds and overwritten by each convert call; ImageDataSubscriber keeps its own
     * copy from the moment it is constructed.
     */
    public int thumbnailSize;
    public final BlurTransformation roundedTransform;
    public final FinishedCache memoryCache;
    public final ImageFileCache finishedCache;

    /**
     * Keyed by adapter position; a position with no entry in the map counts as unchecked.
     */
    public Map<Integer, Boolean> checked = new HashMap();

    /**
     * Holds at most one live load per holder; an entry stays here until the same holder is bound
     * again.
     */
    private final Map<BaseViewHolder, io.reactivex.disposables.Disposable> pendingLoads = new HashMap<>();
    public final int index;

    public ImageGridAdapter(Context context, @Nullable List<ImageInfo> data, int index) {
        super(2131558474, data);
        this.index = index;
        this.memoryCache = new FinishedCache();
        int cornerRadius = context.getResources().getDimensionPixelSize(2131165660);
        this.roundedTransform = new BlurTransformation(false, cornerRadius);
        this.finishedCache = new ImageFileCache();
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, Object item) {
        ImageInfo info = (ImageInfo) item;
        // 根据图片类型设置缩略图尺寸
        if (info.isWallpaperCategory()) {
            // Wallpaper items take a different dimension from every other category, so
            // thumbnailSize can change from one bind to the next.
            thumbnailSize = getContext().getResources().getDimensionPixelSize(2131165905);
        } else {
            thumbnailSize = getContext().getResources().getDimensionPixelSize(2131166017);
        }


// 获取UI元素引用
        ImageView imageView = holder.getView(fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R.id.imageView);
        ImageView badgeView = holder.getView(R.id.finishIc);
        LinearLayout container = holder.getView(R.id.image_contain);
        TextView label = holder.getView(R.id.tv);
        // Every item shows the same number, the index given to the constructor, not its own
        // position.
        label.setText(new StringBuilder().append(index).toString());


        // 设置占位图并加载图片
        StringHelper.loadWithPlaceholder(2131689782, GlideApp.with(getContext()), 2131689782)
                .transform()
                .error(2131689565)
                .thumbnail(com.bumptech.glide.Glide.with(getContext()).load(Integer.valueOf(2131689782)))
                .into(imageView);

        // Item data is gathered on the io scheduler and handed to the main thread; the job of an
        // earlier bind of this holder is disposed first.
        io.reactivex.disposables.Disposable previous = pendingLoads.remove(holder);
        // Without this disposal, a recycled holder's earlier job could still deliver its result
        // and fill the views with the previous item.
        if (previous != null) {
            previous.dispose();
        }
        pendingLoads.put(holder, io.reactivex.Observable.create(new ImageDataSubscriber(this, holder, imageView, badgeView, container, info)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ImageLoadConsumer(this)));
    }

    public boolean isChecked(int pos) {
        // A missing key returns false instead of unboxing null.
        if (checked.get(pos) == null) return false;
        return checked.get(pos);
    }

}
