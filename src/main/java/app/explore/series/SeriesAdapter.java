/*
 * Card adapter for the series in one explore section. Each convert loads the cover through Glide,
 * picks a level icon, styles the card and starts an UnlockCountSource on an IO thread, which
 * counts unlocked and unfinished images from the series' comma-separated id list.
 * UnlockPriceConsumer receives the result on the main thread and fills the progress counter and
 * the price overlay.
 */
package app.explore.series;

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

import app.repository.FinishedCache;
import app.repository.ImageFileCache;
import app.util.AppUtils2;
import app.decoration.RoundedCornersTransform;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.db.AppDatabase;

import java.util.List;

public class SeriesAdapter extends com.chad.library.adapter.base.BaseQuickAdapter {

    public final Context context;
    public final RoundedCornersTransform cornerTransform;

    public final FinishedCache finishedCache;

    /**
     * Shared by every UnlockCountSource this adapter starts.
     */
    public ImageFileCache unlockCache;
    public SeriesAdapter(Context context, List<SeriesResponse> list) {
        super(2131558580, list);
        this.context = context;
        this.unlockCache = new ImageFileCache();


        AppDatabase.getInstance().getExploreSeriesDao();

        this.finishedCache = new FinishedCache();
        this.cornerTransform = new RoundedCornersTransform(false, context.getResources().getDimensionPixelSize(2131165671));
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        SeriesResponse seriesResponse = (SeriesResponse) item;
        final ImageView coverView = helper.getView(2131362260);
        // The cover URL loads with the rounded-corner transform; the placeholder resource also
        // serves as the thumbnail request and shows until the cover or the error image replaces
        // it.
        GlideApp.with(context)
                .load(seriesResponse.cover)
                .placeholder(2131689782)
                .transform(cornerTransform)
                .error(2131689565)
                .thumbnail(com.bumptech.glide.Glide.with(getContext()).load(Integer.valueOf(2131689782)))
                .into(coverView);

        final LinearLayout root = helper.getView(R.id.lv_content);
        final ImageView icon = helper.getView(R.id.iconView);
        final LinearLayout dialog = helper.getView(2131362392);
        final RelativeLayout r = helper.getView(R.id.layout);

        final TextView lockedTextView = helper.getView(R.id.lockedTextView);
        final TextView countView = helper.getView(R.id.countView);
        final TextView nameView = helper.getView(2131363017);
        final ImageView discountIcon = helper.getView(R.id.ivOff);

        final  ProgressBar progressBar = helper.getView(R.id.progressBar);

        nameView.setText(AppUtils2.formatText(seriesResponse.name));
        // Levels 1 and 2 get their own icons; any other level, including 0 or a negative value,
        // shares the third icon.
        if (seriesResponse.level == 1) {
            icon.setImageResource(2131689739);
        } else if (seriesResponse.level == 2) {
            icon.setImageResource(2131689741);
        } else {
            icon.setImageResource(2131689742);
        }

        // Colors and backgrounds are set again on every bind, so a recycled card never keeps
        // styling from an earlier series.
        lockedTextView.setTextColor(Color.parseColor("#B35252"));
        root.setBackgroundResource(2131231134);
        dialog.setBackgroundResource(2131231127);
        r.setBackgroundResource(2131689516);

        String imageIds = seriesResponse.imageIds;
        // The views are captured into the source so the later update writes to this holder; a
        // result that arrives after the holder was rebound to another item is dropped.
        final UnlockCountSource source = new UnlockCountSource(this,countView, lockedTextView,
                progressBar,dialog, seriesResponse,discountIcon,imageIds);
        // The source is stored as a tag under the countView id; the filter compares by identity,
        // so only the latest source set on this view passes.
        countView.setTag(R.id.countView, source);
        io.reactivex.Observable<Object[]> observable = io.reactivex.Observable.create(source);
        // Cache lookups run on the scheduler io.reactivex.schedulers.Schedulers.io() and the result is delivered via
        // io.reactivex.android.schedulers.AndroidSchedulers.mainThread() before touching views.
        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .filter(new io.reactivex.functions.Predicate<Object[]>() {
                    @Override
                    public boolean test(Object[] result) {
                        // Runs on the main thread after observeOn, so this tag read cannot race
                        // the main-thread bind that replaces the tag.
                        return countView.getTag(R.id.countView) == source;
                    }
                })
                .subscribe(new UnlockPriceConsumer(this));



    }
}
