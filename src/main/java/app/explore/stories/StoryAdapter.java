/*
 * List adapter for story sections in which each row shows four images. Binding a row first puts a
 * fixed resource into all four views, then starts four Rx jobs, one per view, each pairing an
 * image source on an io thread with a consumer and an error consumer on the main thread. The
 * sources read the adapter's context, thumbSize and storage; the consumers reuse its context and
 * transform. Each view also gets a click listener built from the section and holder.
 */
package app.explore.stories;

import android.content.Context;
import android.widget.ImageView;

import com.base.lib.GlideApp;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.db.AppDatabase;

import java.util.List;

import app.helper.text.StringHelper;

import app.data.model.ExploreSection;
import app.repository.ImageFileCache;
import app.decoration.BlurTransformation;

public class StoryAdapter extends com.chad.library.adapter.base.BaseQuickAdapter {
    public final Context context;
    /**
     * Shared by every image source to check whether an image id has a local entry.
     */
    public final ImageFileCache storage;
    public StoryAdapterListener listener;
    /**
     * One transform instance shared by every Glide request this adapter and its consumers make.
     */
    public final BlurTransformation transform;
    /**
     * Square edge in pixels of the drawables the sources request.
     */
    public final int thumbSize;

    public interface StoryAdapterListener {
    }

    public StoryAdapter(Context context2, int i2, List<ExploreSection> list) {
        super(i2, list);
        this.context = context2;
        this.storage = new ImageFileCache();
        AppDatabase.getInstance().getFinishInfoDao();
        this.transform = new BlurTransformation(false, context2.getResources().getDimensionPixelSize(2131165660));
        this.thumbSize = context2.getResources().getDimensionPixelSize(2131165905);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object item) {
        ExploreSection exploreSection = (ExploreSection) item;
        ImageView imageView = (ImageView) baseViewHolder.getView(R.id.imageView1);
        ImageView imageView2 = (ImageView) baseViewHolder.getView(R.id.imageView2);
        ImageView imageView3 = (ImageView) baseViewHolder.getView(R.id.imageView3);
        ImageView imageView4 = (ImageView) baseViewHolder.getView(R.id.imageView4);
        Integer valueOf = Integer.valueOf(2131689782);
        // Each view shows the fixed resource straight away, cached on disk with
        // DiskCacheStrategy.ALL, until its async result replaces it.
        StringHelper.loadThumbnail(this.context, valueOf, GlideApp.with(this.context).load(valueOf).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).placeholder(2131689782).transform(this.transform).error(2131689565), imageView);
        StringHelper.loadThumbnail(this.context, valueOf, GlideApp.with(this.context).load(valueOf).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).placeholder(2131689782).transform(this.transform).error(2131689565), imageView2);
        StringHelper.loadThumbnail(this.context, valueOf, GlideApp.with(this.context).load(valueOf).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).placeholder(2131689782).transform(this.transform).error(2131689565), imageView3);
        // The fourth view goes straight to Glide rather than through loadThumbnail, with the same
        // resource as a thumbnail request.
        GlideApp.with(this.context).load(valueOf).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).placeholder(2131689782).transform(this.transform).error(2131689565).thumbnail(com.bumptech.glide.Glide.with(this.context).load(valueOf)).into(imageView4);
        // Slot 1: CoverImageSource feeds CoverImageConsumer, and its errors go to
        // ImageErrorConsumer.
        io.reactivex.Observable.create(new CoverImageSource(this, imageView, exploreSection)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new CoverImageConsumer(this), new ImageErrorConsumer(this));
        // Slot 2 pairs SecondImageSource with ThumbImageConsumer and CoverErrorConsumer.
        io.reactivex.Observable.create(new SecondImageSource(this, imageView2, exploreSection)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ThumbImageConsumer(this), new CoverErrorConsumer(this));
        // Slot 3 pairs ThirdImageSource with SecondImageConsumer and ThumbErrorConsumer.
        io.reactivex.Observable.create(new ThirdImageSource(this, imageView3, exploreSection)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SecondImageConsumer(this), new ThumbErrorConsumer(this));
        io.reactivex.Observable.create(new ImageLoadSource(this, imageView4, exploreSection)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ImageBindConsumer(this), new ErrorConsumer(this));
        imageView.setOnClickListener(new FirstImageClickListener(this, exploreSection, baseViewHolder));
        imageView2.setOnClickListener(new SecondImageClickListener(this, exploreSection, baseViewHolder));
        imageView3.setOnClickListener(new ThirdImageClickListener(this, exploreSection, baseViewHolder));
        imageView4.setOnClickListener(new FourthImageClickListener(this, exploreSection, baseViewHolder));
    }
}
