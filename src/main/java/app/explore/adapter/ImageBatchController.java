/*
 * Binds explore image cells for a list shown in an activity. Each bind copies the bean, including
 * its level, into an ImageInfo, sets a per-category thumbnail size and wires the like button to
 * FavoriteClickListener2. It shows a placeholder, then starts a FinishedImageSource2 job on the io
 * scheduler. That job's array reaches ExploreBindObserver on the main thread, together with a blur
 * transform built per bind. The job's Disposable goes into the image view's tag so a later bind of
 * the same view can dispose it, and hideLoading clears the loading flag and hides loadingView when
 * one has been set.
 */
package app.explore.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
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

public class ImageBatchController extends com.chad.library.adapter.base.BaseQuickAdapter<ExploreIndexResponse.ExploreIndexBean, BaseViewHolder> {

    public final Activity activity;
    /**
     * Collection records looked up by image id; ImageDecodeSource uses it to tell whether an image
     * is in the collection.
     */
    public final CollectionRepository fileCache;
    public int thumbSize;
    public CollectionRecord slot;
    /**
     * Consulted by FinishedImageSource2; an entry for the id is what makes it read and store
     * finished bytes.
     */
    public ImageFileCache idCache;
    /**
     * Set from outside this class; hideLoading resets the flag and hides the view.
     */
    public View loadingView;
    public boolean loading;

    public ImageBatchController(Activity activity, List<ExploreIndexResponse.ExploreIndexBean> list) {
        super(2131558471, list);
        this.activity = activity;
        this.idCache = new ImageFileCache();
        this.fileCache = new CollectionRepository();
    }

    @Override
    public void convert(BaseViewHolder helper, ExploreIndexResponse.ExploreIndexBean item) {
        final ImageView imageView = helper.getView(R.id.imageView);
        ImageView iv_like = helper.getView(R.id.iv_like);
        // corner, tipText and iv_premium become the overlay, badge and frame views of
        // FinishedImageSource2.
        ImageView corner = helper.getView(R.id.tip);
        ImageView tipText = helper.getView(R.id.tipText);
        ImageView iv_premium = helper.getView(R.id.iv_premium);
        ImageInfo info = new ImageInfo();
        info.id = String.valueOf(item.id);
        info.type = item.type;
        info.category = item.category;
        info.path = item.path;
        info.name = item.name;
        info.level = String.valueOf(item.level);

        BlurTransformation transformation = new BlurTransformation(false,
                activity.getResources().getDimensionPixelSize(2131165660));

        // thumbSize is shared by all cells and reset on each bind. FinishedImageSource2 copies it
        // when it is created below.
        if (info.isWallpaperCategory()) {
            thumbSize = activity.getResources().getDimensionPixelSize(2131165905);
        } else {
            thumbSize = activity.getResources().getDimensionPixelSize(2131166017);
        }

        iv_like.setOnClickListener(new FavoriteClickListener2(this, info, iv_like));
        com.base.lib.GlideRequest<Drawable> error = StringHelper.loadWithPlaceholder(2131689782, GlideApp.with(this.activity), 2131689782).transform().error(2131689565);
        int placeholderId = 2131689782;
        // The placeholder replaces the recycled view's old picture right away, before the
        // background result arrives.
        error.thumbnail(com.bumptech.glide.Glide.with(getContext()).load(placeholderId)).into(imageView);

        // The three extra views travel inside the emitted array at indices 4 to 6 for
        // ExploreBindObserver to update. A job from an earlier bind of a recycled view is
        // disposed first.
        Object previousJob = imageView.getTag(R.id.imageView);
        if (previousJob instanceof io.reactivex.disposables.Disposable) {
            ((io.reactivex.disposables.Disposable) previousJob).dispose();
        }
        // doOnSubscribe stores the Disposable as soon as the subscription starts, so it is in the
        // tag before any result can be delivered.
        io.reactivex.Observable.create(new FinishedImageSource2(this, imageView, info, corner, tipText, iv_premium)).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(new io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable>() {
                    @Override
                    public void accept(io.reactivex.disposables.Disposable disposable) {
                        imageView.setTag(R.id.imageView, disposable);
                    }
                })
                .subscribe(new ExploreBindObserver(this, transformation));
    }

    /**
     * With no loading view set, only the flag changes.
     */
    public void hideLoading() {
        this.loading = false;
        if (this.loadingView != null) {
            this.loadingView.setVisibility(View.GONE);
        }
    }
}
