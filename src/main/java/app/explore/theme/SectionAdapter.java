/*
 * Binds a list of ImageInfo items to section cards. Each bind shows a shared background from
 * baseUrl, the section name from the parallel sections list by position, and a placeholder image.
 * It then runs ImageLoadSource on the io scheduler and passes the result to ImageLoadConsumer on
 * the main thread, which swaps in the real thumbnail. Tapping a card's button goes to
 * ShareClickListener.
 */
package app.explore.theme;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.base.lib.GlideApp;
import com.base.lib.api.bean.ImageInfo;
import com.base.lib.api.bean.ThemeStoryBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

import java.util.List;

import app.decoration.BlurTransformation;
import app.repository.ImageFileCache;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bumptech.glide.Glide;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class SectionAdapter extends BaseQuickAdapter {
    public Activity activity;
    public String baseUrl;
    /**
     * Blur transformation built once and shared by every thumbnail load in ImageLoadConsumer.
     */
    public final BlurTransformation transformation;
    /**
     * Lookups here by image id decide whether finished bytes are read and whether a tap opens the
     * share screen directly.
     */
    public ImageFileCache store;
    public Disposable disposable;
    /**
     * Section names, indexed by adapter position in convert, so it needs at least as many entries
     * as the data.
     */
    public final List<ThemeStoryBean.SectionImage> sections;
    /**
     * Thumbnail edge in pixels. It is zero until the first bind reads it from resources.
     */
    public int thumbSize;

    public SectionAdapter(Activity activity, String baseUrl, List<ImageInfo> data, List<ThemeStoryBean.SectionImage> sectionImage) {
        super(2131558583, data);
        this.activity = activity;
        this.baseUrl = baseUrl;
        this.store = new ImageFileCache();
        transformation = new BlurTransformation(false, activity.getResources().getDimensionPixelSize(2131165660));
        this.sections = sectionImage;
    }
    @Override
    public void convert(BaseViewHolder helper, Object o) {
        ImageInfo item = (ImageInfo) o;
        ImageView imgBg = helper.getView(2131362251);
        ImageView imageView = helper.getView(R.id.imageView);
        TextView name = helper.getView(2131362959);
        GlideApp.with(activity).load(baseUrl + "/image_bg.webp").into(imgBg);
        name.setText(sections.get(helper.getAdapterPosition()).name);
        // Resolved on the first bind and kept afterwards, before ImageLoadSource reads it on the
        // background thread.
        if (thumbSize <= 0) {
            this.thumbSize = activity.getResources().getDimensionPixelSize(2131165905);
        }
        if(item !=null){
            GlideApp.with(activity).load(Integer.valueOf(2131689782))
                    .placeholder(2131689782)
                    .transform()
                    .error(2131689565)
                    .thumbnail(Glide.with(activity).load(Integer.valueOf(2131689782)))
                    .into(imageView);

            ImageLoadSource src = new ImageLoadSource(this,imageView,item);
            io.reactivex.Observable.create(src)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ImageLoadConsumer(this), new ErrorConsumer(this));
        }
        helper.getView(2131362386).setOnClickListener(new ShareClickListener(this, helper, item));
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow((BaseViewHolder) holder);
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
