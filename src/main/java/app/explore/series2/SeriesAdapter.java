/*
 * Binds one series card. It loads the cover with rounded corners and sets the title, level icon
 * and fixed colors and backgrounds. It then computes the card's progress off the main thread:
 * SeriesStatsSource counts finished and queued images using this adapter's cache and queue, and
 * SeriesProgressConsumer writes the counts, price and lock state into the card on the main thread.
 */
package app.explore.series2;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.lib.GlideApp;
import com.base.lib.api.bean.SeriesResponse;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

import app.decoration.RoundedCornersTransform;
import app.repository.FinishedCache;
import app.repository.ImageFileCache;
import app.util.AppUtils2;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.db.AppDatabase;

import java.util.List;

public class SeriesAdapter extends com.chad.library.adapter.base.BaseQuickAdapter {

    public final Context context;

    public final RoundedCornersTransform cornerTransform;

    /**
     * cache and queue are read by SeriesStatsSource for each image id of a bound series.
     */
    public ImageFileCache cache;

    public final FinishedCache queue;

    public SeriesAdapter(Context context, List<SeriesResponse> data) {
        super(2131558580, data);
        this.context = context;
        cache = new ImageFileCache();
        AppDatabase.getInstance().imageDao();
        queue = new FinishedCache();
        cornerTransform = new RoundedCornersTransform(false, context.getResources().getDimensionPixelSize(2131165671));
    }

    @Override
    public void convert(BaseViewHolder helper, Object obj) {
        SeriesResponse item = (SeriesResponse) obj;
        ImageView coverImageView = helper.getView(2131362260);
        GlideApp.with(context).load(item.cover).placeholder(2131689782).transform(cornerTransform).error(2131689565).thumbnail(com.bumptech.glide.Glide.with(getContext()).load(Integer.valueOf(2131689782))).into(coverImageView);

        LinearLayout imageLayout = helper.getView(2131362386);

        ImageView levelIcon = helper.getView(2131362287);
        LinearLayout progressLayout = helper.getView(2131362392);

        RelativeLayout unlockBgView = helper.getView(2131362725);

        TextView priceView = helper.getView(2131362976);
        //进度数字
        final TextView progressView = helper.getView(2131362979);
        TextView titleView = helper.getView(2131363017);
        ImageView diamondIcon = helper.getView(2131362270);

        //画集进度
        ProgressBar progressBar = helper.getView(R.id.progressBar);

        titleView.setText(AppUtils2.formatText(item.name));

        // Levels 1 and 2 have their own icons; any other level, including 0 or 3, uses the third.
        if (item.level == 1) {
            levelIcon.setImageResource(2131689739);
        } else if (item.level == 2) {
            levelIcon.setImageResource(2131689741);
        } else {
            levelIcon.setImageResource(2131689742);
        }

        priceView.setTextColor(Color.parseColor("#B35252"));
        imageLayout.setBackgroundResource(2131231134);
        progressLayout.setBackgroundResource(2131231127);
        unlockBgView.setBackgroundResource(2131689516);

        //更新进度条
        // A result that arrives after the holder was rebound to another series is dropped.
        final SeriesStatsSource source = new SeriesStatsSource(this, progressView, priceView,
                progressBar, progressLayout, item, diamondIcon, item.imageIds);
        // The tag is the source object itself, so each bind overwrites it, and the identity
        // comparison in the filter, not equals, decides whether a result still belongs to this
        // view.
        progressView.setTag(R.id.tv_progress, source);
        // Counting runs on the io scheduler, while the filter and the consumer run on the main
        // thread, where reading the tag and touching views is allowed.
        io.reactivex.Observable.create(source).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .filter(new io.reactivex.functions.Predicate<Object[]>() {
                    @Override
                    public boolean test(Object[] result) {
                        return progressView.getTag(R.id.tv_progress) == source;
                    }
                })
                .subscribe(new SeriesProgressConsumer(this));
    }


}
