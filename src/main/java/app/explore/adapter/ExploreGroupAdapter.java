/*
 * Binds an explore group row of four image views. Each view first gets the same placeholder
 * request with the shared blur transform: the first three through StringHelper.loadThumbnail, the
 * fourth directly with a thumbnail request. Then four Observable.create jobs, one per view, run on
 * the io scheduler and hand their results to four different consumers on the main thread.
 * ExploreSlot2Source and ExploreSlot3Source read entries 2 and 3 of the group's list. Every job
 * reads context, transform, thumbSize and idCache from this adapter.
 */
package app.explore.adapter;

import android.content.Context;
import android.widget.ImageView;

import app.data.model.ExploreGroup;
import app.decoration.BlurTransformation;
import app.helper.text.StringHelper;
import app.repository.ImageFileCache;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.base.lib.GlideApp;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

import java.util.List;

public class ExploreGroupAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<ExploreGroup, BaseViewHolder> {
    public final Context context;
    public final BlurTransformation transform;
    /**
     * Unlike the grid adapters, the thumbnail size is fixed once in the constructor from one
     * dimension, so every slot of every row loads at the same square size.
     */
    public final int thumbSize;
    /**
     * One cache per adapter, consulted by the slot sources to decide whether to decode stored
     * image bytes.
     */
    public final ImageFileCache idCache = new ImageFileCache();

    public ExploreGroupAdapter(Context context, int layoutResId, List<ExploreGroup> list) {
        super(layoutResId, list);
        this.context = context;
        // One transform instance is shared by every placeholder and final load in all rows.
        this.transform = new BlurTransformation(false, context.getResources().getDimensionPixelSize(2131165660));
        this.thumbSize = context.getResources().getDimensionPixelSize(2131165905);
    }

    @Override
    public void convert(BaseViewHolder helper, ExploreGroup item) {
        ImageView one = helper.getView(R.id.one);
        ImageView two = helper.getView(R.id.two);
        ImageView three = helper.getView(R.id.three);
        ImageView four = helper.getView(R.id.four);

        StringHelper.loadThumbnail(context, 2131689782, GlideApp.with(context).load(2131689782).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(2131689782).transform(transform).error(2131689565), one);
        StringHelper.loadThumbnail(context, 2131689782, GlideApp.with(context).load(2131689782).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(2131689782).transform(transform).error(2131689565), two);
        StringHelper.loadThumbnail(context, 2131689782, GlideApp.with(context).load(2131689782).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(2131689782).transform(transform).error(2131689565), three);

        GlideApp.with(context).load(2131689782).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(2131689782).transform(transform).error(2131689565)
                .thumbnail(com.bumptech.glide.Glide.with(context).load(2131689782))
                .into(four);


        // Each slot has its own source and consumer class; the four jobs run independently, so the
        // slots may fill in any order.
        io.reactivex.Observable.create(new ExploreFirstItemLoader(this, one, item)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ThumbLoadConsumer(this));
        io.reactivex.Observable.create(new ExploreSecondItemLoader(this, two, item)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ThumbLoadRetryConsumer(this));
        io.reactivex.Observable.create(new ExploreSlot2Source(this, three, item)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ThumbLoadThirdConsumer(this));
        io.reactivex.Observable.create(new ExploreSlot3Source(this, four, item)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ExploreThumbConsumer(this));
    }
}
